/*
 * Static bridge between native game code and the Scoreloop client. Init must run first to set
 * activity and instance, and initSession fills the session, terms and UI manager fields. GetRank,
 * GetScores, GetTopScore and SubmitScore post their work to the UI thread. The first three do so
 * only when an instance exists and the terms are accepted. Results return through the
 * RequestControllerObserver callbacks, which reduce scores and ranks to ints and strings for the
 * two native jniNotify methods. Show and SubmitScore first ask for opt-in through a yes/no dialog
 * while the terms are unaccepted.
 */
package com.jalmelia.ix;

import android.content.Intent;

import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Ranking;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.ui.AchievementsScreenActivity;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import java.util.List;

/**
 * iX Aftermath - Available Online Services
 * 
 * 1: Get Rank Complete = True 2: Get Score Complete = True
 */
public class iXOnline implements RequestControllerObserver, com.scoreloop.client.android.ui.k, com.scoreloop.client.android.ui.p,
		com.scoreloop.client.android.ui.q
{

	/**
	 * Set by Init from iXActivity.m_Activity. Every UI-thread post and intent in this class goes
	 * through it.
	 */
	static iXActivity activity = null;
	/**
	 * Set by the constructor, so the latest iXOnline created wins. The static methods use it as
	 * the observer and as their setup test.
	 */
	static iXOnline instance = null;
	/**
	 * Filled by initSession, and a(Integer) reads the current challenge from it.
	 */
	static Session session = null;
	static User user = null;

	/**
	 * Drives IsAllowed, where only ACCEPTED enables the online features. PENDING or OUTDATED makes
	 * SubmitScore prompt for opt-in.
	 */
	static TermsOfService termsOfService = null;
	static RankingController rankingController = null;
	static ScoresController scoresController = null;
	static com.scoreloop.client.android.ui.h uiManager = null;

	/**
	 * Init starts the init runnable only while this is false, and Terminate starts the stop
	 * runnable only while it is true.
	 */
	static boolean initialized = false;
	/**
	 * Set by clearPendingShow, and cleared by finishPermissionPrompt and resetShowState.
	 */
	private static boolean pendingShow = false;
	/**
	 * Makes the setup in initSession run once.
	 */
	static boolean sessionReady = false;
	/**
	 * True from the moment Show opens its opt-in dialog until dismiss clears it. While true, it
	 * blocks clearPendingShow.
	 */
	static boolean permissionAsked = false;
	private static boolean showingScreen = false;
	/**
	 * Set when SubmitScore shows its opt-in dialog, so later submissions skip the prompt.
	 */
	static boolean permissionRequested = false;
	/**
	 * Time of the last achievement submit. SetAchievement submits at most once per 60000 ms.
	 */
	private static long lastSubmitTime = 0;

	/**
	 * Registers itself as the shared instance. Init creates one only when none exists.
	 */
	public iXOnline()
	{
		instance = this;
	}

	/**
	 * Setup itself runs later on the UI thread, so the session fields may still be null right
	 * after this returns.
	 */
	public static void Init()
	{
		activity = iXActivity.m_Activity;

		if (instance == null)
			new iXOnline();
		if (initialized == false)
			activity.runOnUiThread(new OnlineInitRunnable());
		
	}

	public static void Terminate()
	{

		if (initialized == true)
			activity.runOnUiThread(new OnlineStopRunnable());
		
	}

	/**
	 * Starts the Scoreloop client once with the application context and a fixed secret string. It
	 * then caches session, user, terms and UI manager, and registers this instance as two kinds of
	 * UI manager listener.
	 */
	static void initSession()
	{
		if (!sessionReady)
		{
			com.scoreloop.client.android.ui.j.a(activity.getApplicationContext(), "YOUR_SCORELOOP_GAME_SECRET");
			session = Session.getCurrentSession();
			user = session.getUser();
			termsOfService = session.getUsersTermsOfService();
			uiManager = com.scoreloop.client.android.ui.j.b();
			// A failure of r() is swallowed, so the remaining setup still runs and sessionReady is
			// still set.
			try
			{
				uiManager.r();
			}
			catch (Exception ex)
			{
			}
			uiManager.a(false);
			uiManager.a((com.scoreloop.client.android.ui.p) instance);
			uiManager.a((com.scoreloop.client.android.ui.q) instance);
			sessionReady = true;
		}
	}

	public static int IsAvailable()
	{
		return 1;
	}

	/**
	 * Returns 1 or 0 for the native side. Null terms, as before initSession, count as not allowed.
	 */
	public static int IsAllowed()
	{
		if (termsOfService != null && termsOfService.getStatus() == TermsOfService.Status.ACCEPTED)
			return 1;
		return 0;
	}

	/**
	 * Always returns 0 at once. A rank from rankingController arrives later through jniNotifyValue
	 * with type 1, and only when it is positive.
	 */
	public static int GetRank(int listType)
	{
		if (instance != null && IsAllowed() != 0)
			activity.runOnUiThread(new RankingLoader(listType));
		
		return 0;
	}

	/**
	 * When allowed, returns the new ScoresController as a handle, or else the boxed Integer 0. The
	 * same object is later the context passed to jniNotifyScores. ScoreRangeLoader takes the
	 * arguments in the order mode, period, count, start.
	 */
	public static Object GetScores(int mode, int start, int count, int period)
	{
		Object result;
		if (instance != null && IsAllowed() != 0)
		{
			ScoresController controller = new ScoresController(instance);
			result = controller;
			activity.runOnUiThread(new ScoreRangeLoader(controller, mode, period, count, start));
		}
		else
		{
			result = 0;
		}
		return result;
	}

	/**
	 * Always returns 0 at once. A top score from scoresController arrives later through
	 * jniNotifyValue with type 2.
	 */
	public static int GetTopScore(int listType)
	{
		if (instance != null && IsAllowed() != 0)
			activity.runOnUiThread(new ScoresLoader(listType));
		
		return 0;
	}

	/**
	 * Ids are lowercased before lookup, so "Boss1" and "boss1" name the same achievement. An
	 * unknown id gives 0.
	 */
	public static int IsAchievementComplete(String id)
	{
		Achievement a = com.scoreloop.client.android.ui.j.b().a(id.toLowerCase());
		if (a != null && a.isAchieved())
			return 1;
		return 0;
	}

	public static void ResetAchievements()
	{
	}

	/**
	 * Returns percent unchanged whatever happens inside, and any exception is swallowed.
	 */
	public static int SetAchievement(String id, int percent)
	{

		if (instance != null && IsAllowed() != 0)
		{
			try
			{
				Achievement a = com.scoreloop.client.android.ui.j.b().a(id.toLowerCase());
				if (a != null)
				{
					int val = a.getAward().getCounterRange().getLength();
					// Integer scaling onto the counter range: a range length of 20 at 45 percent
					// gives 20*45/100 = 900/100 = 9.
					val = val * percent / 100;
					a.setValue(val);
					// A changed value is sent only if more than 60000 ms have passed since the
					// last send, otherwise this call sends nothing.
					if (a.needsSubmit() && (System.currentTimeMillis() - lastSubmitTime) > 60000)
					{
						lastSubmitTime = System.currentTimeMillis();
						com.scoreloop.client.android.ui.j.b().s();
					}
				}
			}
			catch (Exception ex)
			{
			}
		}

		return percent;
	}

	/**
	 * Prompts only when the terms are PENDING or OUTDATED, no prompt has been requested and the
	 * stored OnlineRejected preference is false. Every other case passes the score straight to
	 * submitScoreInternal.
	 */
	public static void SubmitScore(int score, int listType)
	{
		boolean rejected = iXActivity.getBooleanPref("OnlineRejected");

		if (termsOfService != null && (termsOfService.getStatus() == TermsOfService.Status.PENDING || termsOfService.getStatus() == TermsOfService.Status.OUTDATED)
				&& permissionRequested == false && rejected == false)
		{
			permissionRequested = true;
			iXActivity.AnalyticsTrack("OnlinePermissionAsk", "Active", "No");
			showOptInDialog(new PermissionAcceptPending(score, listType), new PermissionRejectNoRunnable());
		}
		else
		{
			submitScoreInternal(score, listType);
		}

	}

	static void submitScoreInternal(int score, int listType)
	{
		activity.runOnUiThread(new ScoreSubmitter(score, listType));
	}

	/**
	 * Does nothing until uiManager and instance are both set. With unaccepted terms, it opens the
	 * opt-in dialog and the accept action receives screen and type, otherwise the screen opens at
	 * once. Exceptions are swallowed.
	 */
	public static void Show(int screen, int type)
	{
		if (uiManager != null && instance != null)
		{
			try
			{
				// Show requested screen and optional subscreen
				if (termsOfService.getStatus() != TermsOfService.Status.ACCEPTED)
				{
					permissionAsked = true;
					iXActivity.AnalyticsTrack("OnlinePermissionAsk", "Active", "Yes");
					showOptInDialog(new PermissionAcceptRunnable(screen, type), new PermissionRejectRunnable());
				}
				else
				{
					openScreen(screen, type);
				}

			}
			catch (Exception ex)
			{
			}
		}
	}

	/**
	 * Marks a show as pending, but only when none is pending, no Show prompt is open and no screen
	 * is up.
	 */
	protected static void clearPendingShow()
	{
		if (pendingShow == true || permissionAsked || showingScreen == true)
			return;
		pendingShow = true;
	}

	// The opt-in prompt of Show is over.
	static void dismiss()
	{
		permissionAsked = false;
	}

	// The opt-in prompt of SubmitScore is over; the pause it caused leaves no show pending.
	static void finishPermissionPrompt()
	{
		pendingShow = false;
	}

	/**
	 * acceptAction pairs with the "Yes" label and refuseAction with "No", going by the argument
	 * order.
	 */
	private static void showOptInDialog(Runnable acceptAction, Runnable refuseAction)
	{
		iXActivity.showYesNoDialog("Scoreloop Social Gaming",
				"Would you like to use Scoreloop to compete in online leaderboards, share your achievements and other social gaming features? These features are"
						+ " optional and require accepting the Scoreloop Terms of Service which will be displayed on the next screen - an internet connection"
						+ " is required at this point. Would you like to enable these features?", "Yes, please!", "No, thanks!", acceptAction, refuseAction);
	}

	/**
	 * Checks IsAllowed again before opening anything. Ids 0 and 1 both open the entry screen. Id 2
	 * opens leaderboards with entityId as the "mode" extra, and id 3 opens achievements.
	 */
	static void openScreen(int screenViewId, int entityId)
	{
		if (instance != null && IsAllowed() != 0)
		{
			// Set for every id, including ones the switch ignores. resetShowState clears it.
			showingScreen = true;
			switch (screenViewId)
			{
				case 0:
					try
					{
						Intent intent = new Intent(activity, EntryScreenActivity.class);
						activity.startActivity(intent);
					}
					catch (Exception ex)
					{
					}
					break;
				case 1:
					try
					{
						Intent intent = new Intent(activity, EntryScreenActivity.class);
						activity.startActivity(intent);
					}
					catch (Exception ex)
					{
					}
					break;
				case 2:
					try
					{
						Intent intent = new Intent(activity, LeaderboardsScreenActivity.class);
						intent.putExtra("mode", entityId);
						activity.startActivity(intent);
					}
					catch (Exception ex)
					{
					}
					break;
				case 3:
					try
					{
						Intent intent = new Intent(activity, AchievementsScreenActivity.class);
						activity.startActivity(intent);
					}
					catch (Exception ex)
					{
					}
					break;
			}
		}
	}

	/**
	 * Ends the showing state and drops any pending show.
	 */
	protected static void resetShowState()
	{
		showingScreen = false;
		if (pendingShow == true)
		{
			pendingShow = false;

		}

	}

	/**
	 * Failures of the rank and top-score controllers are ignored. Any other context is cast and
	 * reported to native code with null arrays. A context of another type throws on the cast, and
	 * that exception is swallowed.
	 */
	public void requestControllerDidFail(RequestController context, Exception exception)
	{
		try
		{
			if (context == rankingController || context == scoresController)
			{
				// Do nothing;
			}
			else
			{
				ScoresController scoreController = (ScoresController) context;
				jniNotifyScores(scoreController, null, null, null);
			}
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Dispatches by context. The rank goes out as type 1 and the top score as type 2, each only
	 * when positive. Any other controller's list becomes parallel arrays.
	 */
	public void requestControllerDidReceiveResponse(RequestController context)
	{
		try
		{
			if (context == rankingController)
			{
				Ranking ranking = rankingController.getRanking();
				if (ranking != null)
				{
					final int rank = ranking.getRank();
					if (rank > 0)
					{
						jniNotifyValue(1, rank);
					}
				}
			}
			else if (context == scoresController)
			{
				// Only the first entry is read. An empty list throws here, and the catch drops the
				// response.
				Score s = scoresController.getScores().get(0);
				if (s != null)
				{
					// Results are doubles cut to int, so 1234.9 becomes 1234.
					int result = (int) s.getResult().doubleValue();
					if (result > 0)
					{
						jniNotifyValue(2, result);
					}
				}
			}
			else
			{
				ScoresController sc = (ScoresController) context;
				List<Score> scores = sc.getScores();
				if (scores != null)
				{
					int count = scores.size();
					String[] names = new String[count];
					int[] listSc = new int[count];
					int[] listRank = new int[count];

					// Arrays are filled index by index, so names[i], listSc[i] and listRank[i]
					// describe the same entry.
					for (int index = 0; index < count; index++)
					{
						Score score = scores.get(index);
						listSc[index] = (int) score.getResult().doubleValue();
						listRank[index] = score.getRank();
						User u = score.getUser();
						names[index] = u.getDisplayName();
					}
					jniNotifyScores(sc, listRank, names, listSc);
				}
			}
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Type codes used in this class: 1 is the rank, 2 the top score, 3 the value from a(Integer),
	 * and 4 the challenge contender score.
	 */
	private static native void jniNotifyValue(int type, int value);

	private static native void jniNotifyScores(Object context, int[] rank, String[] names, int[] scores);

	/**
	 * Forwards the value as type 3. If the session has a challenge with a contender score, it also
	 * forwards that score as type 4.
	 */
	@Override
	public void a(Integer value)
	{
		jniNotifyValue(3, value.intValue());
		Challenge c = session.getChallenge();
		if (c != null)
		{
			Score score = c.getContenderScore();
			if (score != null)
			{
				jniNotifyValue(4, (int) score.getResult().doubleValue());
			}
		}
	}

}
