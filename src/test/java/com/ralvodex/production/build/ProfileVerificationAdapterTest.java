/*
 * Checks the profile-verification adapter, which lays out every image row inside one list row, so
 * each check reads position 0. Which rows are shown depends on three flags given to the adapter,
 * on the client's holding type and on whether each image name is set. The test writes a real PNG
 * into a temporary storage folder and points the application's storagePath at it. That way it can
 * show that an image present on disk is drawn from the file, while the others still show the
 * camera placeholder during their server load. The refresh calls then switch flags and beans on
 * the same adapter, and a second adapter covers a single holder.
 */
package com.ralvodex.production.build;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.ralvodex.production.R;
import com.ralvodex.production.activity.ProvidentialApplicationClass;
import com.ralvodex.production.adapter.ProfileVerificationAdapter;
import com.ralvodex.production.model.GetClientDetail.ClientCreationBean;
import com.ralvodex.production.model.ProfileVerificationBean;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The profile-verification images: rows by the required flags and the holding, local file first. */
@RunWith(RobolectricTestRunner.class)
public class ProfileVerificationAdapterTest {
    /**
     * Gives each run a fresh folder to act as the app's storage; JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ListHost host = new ListHost();

    /**
     * Visibility of a view in the only row, which holds all the image rows.
     */
    private int shown(int id) {
        return host.row(0).findViewById(id).getVisibility();
    }

    /**
     * Builds the beans from JSON through Gson, the same way they would arrive from a reply.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @Test
    public void showsRowsByFlagsAndHoldingAndPrefersLocalFile() throws Exception {
        // Robolectric does not start the manifest's providers; Picasso takes its context from this one
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A 4 x 4 PNG is saved under the exact name given as img_one, space included, so the
        // signature for the first applicant exists locally.
        File storage = folder.getRoot();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(new File(storage, "sig one.png")));
        // The path ends with "/" so the folder and a bare file name such as "sig one.png" join
        // into a file path.
        ProvidentialApplicationClass.getInstance().storagePath = storage.getPath() + "/";

        // "JO" is a joint holding with two named applicants; the third name is empty, so the rows
        // for a third applicant stay hidden.
        ClientCreationBean joint = json("{\"ClientMasterMFD\":{\"CLIENTCODE\":\"C1001\",\"CLIENTHOLDING\":\"JO\","
                + "\"CLIENTAPPNAME1\":\"Asha Rao\",\"CLIENTAPPNAME2\":\"Ravi Rao\",\"CLIENTAPPNAME3\":\"\"}}", ClientCreationBean.class);
        // pan_app2 is the text "null", not a JSON null, and its row is expected to be hidden the
        // same way.
        ProfileVerificationBean images = json("{\"img_one\":\"sig one.png\",\"img_two\":\"sig2.png\",\"cheque\":\"chq.png\","
                + "\"pan_app1\":\"pan1.png\",\"pan_app2\":\"null\"}", ProfileVerificationBean.class);
        // From the refresh calls below, the first flag controls the signature rows and the third
        // controls the PAN rows; here all three flags are on.
        ProfileVerificationAdapter adapter = new ProfileVerificationAdapter(images, joint, host.activity, true, true, true);
        host.show(adapter, new LinearLayoutManager(host.activity));

        assertEquals(View.VISIBLE, shown(R.id.row_one));
        assertEquals(View.VISIBLE, shown(R.id.pan_row_one));
        assertEquals(View.VISIBLE, shown(R.id.row_four));
        assertEquals(View.VISIBLE, shown(R.id.row_two));
        assertEquals(View.GONE, shown(R.id.pan_row_two));   // "null": no image
        assertEquals(View.GONE, shown(R.id.row_three));     // no third applicant
        assertEquals(View.GONE, shown(R.id.pan_row_three));
        // the signature found in storage is shown from the file (4 x 4); the others go to the server, cam shown meanwhile
        ImageView signature = host.row(0).findViewById(R.id.img_signature_app_one);
        // A width of 4 can only come from the PNG written above, which shows the local file was
        // used before any download.
        assertEquals(4, ((BitmapDrawable) signature.getDrawable()).getBitmap().getWidth());
        // The PAN image still has the camera drawable's width, because its load from the server
        // has not finished.
        assertEquals(host.activity.getDrawable(R.drawable.cam).getIntrinsicWidth(),
                ((ImageView) host.row(0).findViewById(R.id.img_pan_app_one)).getDrawable().getIntrinsicWidth());

        // no signature asked and no cheque on file: those rows go, the PAN rows still follow
        ProfileVerificationBean noCheque = json("{\"img_one\":\"sig one.png\",\"pan_app1\":\"pan1.png\",\"pan_app2\":\"pan2.png\"}",
                ProfileVerificationBean.class);
        // refresh takes new beans and flags; host.layout() then binds the row again so the new
        // visibility can be read.
        adapter.refresh(noCheque, joint, false, true, true);
        host.layout();
        assertEquals(View.GONE, shown(R.id.row_one));
        assertEquals(View.GONE, shown(R.id.row_two));
        assertEquals(View.GONE, shown(R.id.row_four));
        assertEquals(View.VISIBLE, shown(R.id.pan_row_one));
        assertEquals(View.VISIBLE, shown(R.id.pan_row_two));

        // asked again: the first applicant's rows come back
        adapter.refresh(images, joint, true, false, false);
        host.layout();
        assertEquals(View.VISIBLE, shown(R.id.row_one));
        assertEquals(View.GONE, shown(R.id.pan_row_one));
        // Turning only the third flag on brings back the first PAN row.
        adapter.refresh(images, joint, true, false, true);
        host.layout();
        assertEquals(View.VISIBLE, shown(R.id.pan_row_one));

        // the second applicant's rows go when the holder turns single
        adapter.refresh(noCheque, json("{\"ClientMasterMFD\":{\"CLIENTHOLDING\":\"SI\"}}", ClientCreationBean.class), false, true, true);
        host.layout();
        assertEquals(View.GONE, shown(R.id.pan_row_two));

        // a single holder shows only the first applicant's rows
        ClientCreationBean single = json("{\"ClientMasterMFD\":{\"CLIENTHOLDING\":\"SI\",\"CLIENTAPPNAME2\":\"Ravi Rao\"}}", ClientCreationBean.class);
        ProfileVerificationAdapter singleAdapter = new ProfileVerificationAdapter(images, single, host.activity, true, true, true);
        host.show(singleAdapter, new LinearLayoutManager(host.activity));
        assertEquals(View.VISIBLE, shown(R.id.row_one));
        assertEquals(View.GONE, shown(R.id.row_two));
        assertEquals(View.GONE, shown(R.id.pan_row_two));
    }
}
