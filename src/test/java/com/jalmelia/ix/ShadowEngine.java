/*
 * Replaces the native methods of iXActivity and of its nested iXOnline with static stubs under
 * Robolectric. Each stub appends one entry to a single shared list: the method's name followed by
 * its arguments. record and calls(name) are both synchronized on the class, so the list keeps the
 * order in which calls arrived. Tests either read one method's calls with calls(name) or walk the
 * whole list. Two stubs return fixed values, 1 and 0, and the others return nothing.
 */
package com.jalmelia.ix;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part, not the game's: the native engine (libAftermathXHD) is not here. This shadow
 * stands in for iXActivity's native methods: engine init succeeds, the back key stays with the
 * engine, and every call is recorded with its arguments, in order.
 */
@Implements(iXActivity.class)
public class ShadowEngine extends ShadowNativeActivity {
	/**
	 * Each entry is one call, with element 0 the method name and then the arguments boxed in
	 * declared order; for example jniOpenFile(fd, 0, 4096) is stored as {"jniOpenFile", fd, 0,
	 * 4096}.
	 */
	static final List<Object[]> calls = new ArrayList<Object[]>();

	/**
	 * Builds an array one slot longer than the arguments so the name can lead, which means a
	 * method with no arguments is stored as a one-element array holding only its name.
	 */
	private static synchronized void record(String name, Object... args) {
		Object[] call = new Object[args.length + 1];
		call[0] = name;
		System.arraycopy(args, 0, call, 1, args.length);
		calls.add(call);
	}

	/** The arguments of each recorded call of the named method, oldest first. */
	static synchronized List<Object[]> calls(String name) {
		// Each copy drops the name at index 0, so index 0 of a result is the first argument; a
		// name never called gives an empty list, not null, so get(0) on it throws.
		List<Object[]> found = new ArrayList<Object[]>();
		for (Object[] call : calls)
			if (call[0].equals(name))
				found.add(java.util.Arrays.copyOfRange(call, 1, call.length));
		return found;
	}

	/**
	 * Every stub records under its own method name spelled exactly, dollar signs and underscores
	 * included, so calls(name) must be given that same string to find it.
	 */
	@Implementation
	protected static void jniOpenFile(java.io.FileDescriptor fd, int offset, int size) { record("jniOpenFile", fd, offset, size); }

	@Implementation
	protected static void __$xcBLClXlS9rePfKfd9$_OWIvaAa8qb9J(int a) { record("__$xcBLClXlS9rePfKfd9$_OWIvaAa8qb9J", a); }

	@Implementation
	protected static void __0DUXh3lr6DxSWYpxjrkCiERbp12X1ltv(float a, float b, float c, long d) { record("__0DUXh3lr6DxSWYpxjrkCiERbp12X1ltv", a, b, c, d); }

	@Implementation
	protected static void __5CkzfGV1TV2fa0Prh17bH3ifBV92XAxw(int a, int b, int c) { record("__5CkzfGV1TV2fa0Prh17bH3ifBV92XAxw", a, b, c); }

	@Implementation
	protected static int __N9bXsYHFFtY_(String a, String b, String c, String d, int e) {
		record("__N9bXsYHFFtY_", a, b, c, d, e);
		// Returns 1 on every call, whatever the five arguments are.
		return 1;
	}

	@Implementation
	protected static void __QdK1BJryR1JkOFNsAQ$_AKw__(int a, String b) { record("__QdK1BJryR1JkOFNsAQ$_AKw__", a, b); }

	@Implementation
	protected static void __Tu2prQLmrx0$_5ykfG4TTdw__(char a) { record("__Tu2prQLmrx0$_5ykfG4TTdw__", a); }

	@Implementation
	protected static void __Vt13kxhA9QkpiiaTWU5$_Gw__() { record("__Vt13kxhA9QkpiiaTWU5$_Gw__"); }

	@Implementation
	protected static void __WXL1Y7LMSL$rADoQ9M5zJy3Prwszl3WD(int a, int b) { record("__WXL1Y7LMSL$rADoQ9M5zJy3Prwszl3WD", a, b); }

	@Implementation
	protected static void __Y7DvaHcEQJTqocb8VsE8Gw__(int a) { record("__Y7DvaHcEQJTqocb8VsE8Gw__", a); }

	@Implementation
	protected static void __YqopPDllIqWT8UHn1QeVSg__() { record("__YqopPDllIqWT8UHn1QeVSg__"); }

	@Implementation
	protected static void __rPqwlMwrjNLik6kUDnfF$_YdRqpMG10N$_(int a, int b, float c, float d) { record("__rPqwlMwrjNLik6kUDnfF$_YdRqpMG10N$_", a, b, c, d); }

	@Implementation
	protected static void __uEh2ylde0Ov0NAH2DjXeXw__(String a) { record("__uEh2ylde0Ov0NAH2DjXeXw__", a); }

	@Implementation
	protected static int __vkyku$$$_XZo_() {
		record("__vkyku$$$_XZo_");
		// Returns 0 on every call.
		return 0;
	}

	@Implementation
	protected static void __vsf$_$rVCLIHqR9SVAvKVJw__(int a, int b) { record("__vsf$_$rVCLIHqR9SVAvKVJw__", a, b); }

	/** iXOnline's two native methods. */
	@Implements(iXOnline.class)
	public static class Online {
		/**
		 * These record into the same list as the activity's stubs, so their order relative to the
		 * engine calls is kept.
		 */
		@Implementation
		protected static void jniNotifyValue(int type, int value) { record("jniNotifyValue", type, value); }

		/**
		 * The arrays are kept as the references passed, not copied, so later changes to them show
		 * in the recorded call.
		 */
		@Implementation
		protected static void jniNotifyScores(Object context, int[] rank, String[] names, int[] scores) { record("jniNotifyScores", context, rank, names, scores); }
	}
}
