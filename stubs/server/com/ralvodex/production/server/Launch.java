/*
 * Start command (not app code): mvn -q test -Dtest=Launch -Dscreen=NAME. Starts the backend replacement, stores the
 * session through SignIn, opens the screen as its caller would, lets the replies arrive, prints the screen's visible
 * texts and saves target/launch-NAME.png.
 */
package com.ralvodex.production.server;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvodex.production.activity.Create_Referrer_Activity;
import com.ralvodex.production.activity.ContentPersonalizeActivity;
import com.ralvodex.production.activity.DashBoardActivity;
import com.ralvodex.production.activity.FDStepsActivity;
import com.ralvodex.production.activity.SplashActivity;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void show() throws Exception {
        String screen = System.getProperty("screen", "dashboard");
        BackendServer.startForApp();
        Context app = RuntimeEnvironment.getApplication();
        SignIn.store(app);
        Activity activity;
        switch (screen) {
            case "dashboard": { // as launched: the splash asks the newest version, then opens the dashboard
                Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                Wait.until(() -> {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_MS));
                    return shadowOf(splash).peekNextStartedActivity() != null;
                });
                activity = Robolectric.buildActivity(DashBoardActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
                break;
            }
            case "advisor":
            case "referrer":
                activity = Robolectric.buildActivity(Create_Referrer_Activity.class, new Intent(app, Create_Referrer_Activity.class)
                        .putExtra("PARENT_TYPE", screen.equals("advisor") ? "SB3" : "SB4")
                        .putExtra("CODE", SharedPrefrenceDataMethods.getLoginCode("LOGIN CODE", app))).setup().get();
                break;
            case "stp":
            case "sell":
                activity = OrderLaunch.open(screen, app);
                break;
            case "content": {
                // as the content list opens a SIGNATURE item
                org.json.JSONObject item = ContentRoutes.content("501");
                activity = Robolectric.buildActivity(ContentPersonalizeActivity.class,
                        new android.content.Intent(app, ContentPersonalizeActivity.class).putExtra("KEY_TYPE", "SIGNATURE")
                                .putExtra("KEY_CONTENTID", item.getString("ContentId")).putExtra("KEY_FILEPATH", item.getString("FileName"))
                                .putExtra("KEY_TITLE", item.getString("Title")).putExtra("KEY_DESCRIPTION", item.getString("Description"))
                                .putExtra("KEY_VIDEO_PATH", item.getString("VideoPath"))).setup().get();
                break;
            }
            case "offline":
                activity = Robolectric.buildActivity(com.ralvodex.production.activity.OfflineTransactionActivity.class).setup().get();
                break;
            case "aum": activity = Robolectric.buildActivity(com.ralvodex.production.activity.AUMActivity.class).setup().get(); break;
            case "fd": { // the seed client's profile is open: its code, name, birth date and holding go with the call
                org.json.JSONObject client = CoreRoutes.data().getJSONArray("clients").getJSONObject(0);
                com.ralvodex.production.common.SharedPrefrenceDataMethods.setString("Client Code", client.getString("ClientCode"), app);
                com.ralvodex.production.model.EditProfileManager.setClientCreationBean(new com.google.gson.Gson().fromJson("{\"ClientMasterMFD\":{\"CLIENTCODE\":\""
                        + client.getString("ClientCode") + "\",\"CLIENTAPPNAME1\":\"" + client.getString("Name") + "\"}}", com.ralvodex.production.model.GetClientDetail.ClientCreationBean.class));
                activity = Robolectric.buildActivity(FDStepsActivity.class, new android.content.Intent(app, FDStepsActivity.class)
                        .putExtra("dob", client.getString("DOB")).putExtra("clientHoldingType", client.getString("Holding"))).setup().get();
                break;
            }
            default:
                throw new IllegalArgumentException("unknown screen " + screen);
        }
        Wait.answered();
        System.out.println("== " + screen + ": " + activity.getTitle());
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            texts.add("-- dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        for (String t : texts) System.out.println(t);
        File png = new File("target", "launch-" + screen + ".png");
        save(activity.getWindow().getDecorView().getRootView(), png);
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    /** The texts of the visible TextViews (with buttons and fields), in layout order. */
    static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    static void save(View root, File file) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
