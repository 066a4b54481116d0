package com.jalmelia.ix;

/**
 * Ordinals are PURCHASED=0, CANCELED=1, REFUNDED=2; reordering them changes what fromOrdinal
 * returns.
 */
public enum PurchaseState {
	 PURCHASED, CANCELED, REFUNDED;
	 // Maps an ordinal to its state; out-of-range values count as CANCELED
	 public static PurchaseState fromOrdinal(int id) {
		 PurchaseState[] values = PurchaseState.values();
		 if (id >= 0 && id < values.length)
			 return values[id];
		 return CANCELED;
	 }
}
