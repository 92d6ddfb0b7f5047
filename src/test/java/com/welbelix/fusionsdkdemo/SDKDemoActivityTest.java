/*
 * Drives the demo through Robolectric and checks its visible results: toasts, dialogs, and the
 * calls that reached YwSyEngine, which logs each one under the YwSyEngine tag. Each test starts
 * from a freshly set-up demo. Helpers open the other screens from the intents the demo starts,
 * fill their fields, and walk the login dialog.
 */
package com.welbelix.fusionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKDemoActivityTest {

    private ActivityController<SDKDemoActivity> controller;
    private SDKDemoActivity demo;

    @Before
    public void startDemo() {
        // setup runs create, start and resume, so the engine log opens with factory, onCreate and
        // onResume lines.
        controller = Robolectric.buildActivity(SDKDemoActivity.class).setup();
        demo = controller.get();
    }

    /** What reached the channel SDK, a log line a call. */
    private static List<String> engineCalls() {
        List<String> calls = new ArrayList<String>();
        // One entry per logged engine call, in call order; calls that log nothing do not appear.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YwSyEngine")) {
            calls.add(item.msg);
        }
        return calls;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Robolectric records started activities instead of launching them, so the helper checks the
     * intent's target and builds that screen from it.
     */
    private <T extends Activity> T open(int button, Class<T> screen) {
        demo.findViewById(button).performClick();
        Intent intent = shadowOf(demo).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fields are filled once; each data type then selects spinner index dataType minus 1 and
     * submits, e.g. 3 selects index 2.
     */
    private Activity submitRole(int... dataTypes) {
        Activity screen = open(R.id.submit_game_info_btn, SubmitGameInfoActivity.class);
        type(screen, R.id.ext_roleid_et, "r7");
        type(screen, R.id.ext_rolename_et, "Hero");
        type(screen, R.id.ext_rolelevel_et, "12");
        type(screen, R.id.ext_serverid_et, "3");
        for (int dataType : dataTypes) {
            ((Spinner) screen.findViewById(R.id.ext_datatype_spr)).setSelection(dataType - 1);
            screen.findViewById(R.id.sumbit_gameinfo_btn).performClick();
        }
        return screen;
    }

    /**
     * Types the name into the login dialog's EditText, presses the given button, and idles the
     * main looper so any queued callback runs before the toast is read.
     */
    private String login(String name, int button) {
        demo.findViewById(R.id.login_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return toast();
    }

    @Test
    public void startInitsTheAdapterWithTheGameSettings() {
        assertEquals("init success", toast());
        assertEquals(Arrays.asList("factory[" + demo + ", 10001, demo-client-secret]",
                "onCreate[" + demo + "]", "onResume[" + demo + "]"), engineCalls());
    }

    @Test
    public void loginReturnsTheAccountOrFails() throws Exception {
        String success = login("alice", DialogInterface.BUTTON_POSITIVE);
        // The toast after the prefix is the account JSON, which carries game_id, username, user_id
        // and oauth_token.
        JSONObject account = new JSONObject(success.substring("login success: ".length()));
        assertEquals("10001", account.getString("game_id"));
        assertEquals("alice", account.getString("username"));
        assertFalse(account.getString("user_id").isEmpty());
        assertFalse(account.getString("oauth_token").isEmpty());

        assertEquals("login failed: 33002 登陆取消", login("alice", DialogInterface.BUTTON_NEGATIVE));
        // A blank name is trimmed to empty and rejected, which gives the same code as cancelling
        // but a different message.
        assertEquals("login failed: 33002 登录失败", login(" ", DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void logoutReachesTheEngineAndTheGame() {
        demo.findViewById(R.id.logout_btn).performClick();
        assertEquals("logout success", toast());
        assertTrue(engineCalls().contains("logOut[" + demo + "]"));
    }

    @Test
    public void payShowsTheOrderForTheSubmittedRole() {
        submitRole(3);
        Activity pay = open(R.id.paytest_btn, TestPayActivity.class);
        type(pay, R.id.ordeid_et, "B-42");
        type(pay, R.id.goods_name, "Gems");
        pay.findViewById(R.id.pay_sdk_btn).performClick();
        // With no amount typed the parse fails: a toast appears and no pay dialog is shown.
        assertEquals("amount must be a whole number of yuan", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(pay, R.id.paymoney_et, "6");
        pay.findViewById(R.id.pay_sdk_btn).performClick();
        // Server ID 3 shows only if the submit passed it through setServerId, the only writer of
        // that field in YwSyEngine; money 6 comes from the amount text.
        assertEquals("product: Gems\nmoney: 6\nrole id: r7\norder: B-42\nserver id: 3"
                + "\nunpaid: this stand-in takes no payment",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void submittedRoleInfoReachesTheEngineByDataType() {
        Activity screen = submitRole(1, 2, 3, 4);
        List<String> calls = engineCalls();
        // Four submissions are made but only the last three log lines are compared.
        assertEquals(Arrays.asList("serverLog[" + screen + ", 3]",
                "createRoleLog[" + screen + ", r7, Hero, 3]",
                "upgradeRole[" + screen + ", r7, 3, 12]"), calls.subList(calls.size() - 3, calls.size()));
    }

    @Test
    public void exitFinishesTheDemo() {
        demo.findViewById(R.id.exit_btn).performClick();
        // Finishing was reached, either directly or through the adapter's exit.
        assertTrue(demo.isFinishing());
    }

    @Test
    public void lifecycleCallsReachTheEngine() {
        shadowOf(demo).callOnActivityResult(1, Activity.RESULT_OK, null);
        // Each lifecycle step goes through the demo's overrides to the adapter and on to the
        // engine.
        controller.pause().stop().restart().newIntent(new Intent("again")).resume().destroy();
        List<String> calls = engineCalls();
        // subList(3, ...) skips the factory, onCreate and onResume lines from setup; RESULT_OK
        // logs as -1.
        assertEquals(Arrays.asList("onActivityResult[" + demo + ", 1, -1, null]", "onPause[" + demo + "]",
                "onStop[" + demo + "]", "onRestart[" + demo + "]",
                "onNewIntent[" + demo + ", Intent { act=again }]", "onResume[" + demo + "]",
                "onDestroy[" + demo + "]"), calls.subList(3, calls.size()));
    }
}
