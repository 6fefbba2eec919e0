/*
 * Each row's button opens the system image picker through the one launcher registered in onCreate.
 * pendingId remembers which row asked and is saved with the instance state, so a result that
 * arrives after the fragment is recreated still lands on the right row. onDocumentPicked copies,
 * relabels and reports each pick. Registering as the activity's referrer_fiveAction lets the
 * activity call performActionFive later.
 */
package com.ralvodex.production.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.Create_Referrer_Activity;
import com.ralvodex.production.interfaces.CreateReferrer_FiveAction;
import com.ralvodex.production.interfaces.CreateReferrer_FiveData;
import com.ralvodex.production.interfaces.CreateReferrer_FiveData_Documents;
import com.ralvodex.production.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TreeSet;

/**
 * Step five of the create advisor / referrer wizard (page 4): the six documents ("1" PAN card, "2" address proof,
 * "3" agreement, "4" ARN card, "5" cancelled cheque, "6" profile photo) and the declaration box. Each picked
 * document is copied into the app's cache and handed to the activity's dataFive_DocumentsUpload; on
 * performActionFive the activity's dataFive gets the box's state and the ids picked so far.
 */
public class Create_Referrer_Five extends Fragment implements CreateReferrer_FiveAction {
    /**
     * Bundle key for pendingId, so the row that opened the picker is known again if the fragment
     * is recreated while the picker is in front.
     */
    private static final String STATE_PENDING = "pendingId";
    private static final int POSITION = 4;
    /**
     * BUTTONS and LABELS are parallel: index i holds the button and label of row i + 1, so id "3"
     * uses BUTTONS[2] and LABELS[2].
     */
    private static final int[] BUTTONS = {R.id.btn_referrer_doc1, R.id.btn_referrer_doc2, R.id.btn_referrer_doc3,
            R.id.btn_referrer_doc4, R.id.btn_referrer_doc5, R.id.btn_referrer_doc6};
    private static final int[] LABELS = {R.id.tv_referrer_doc1, R.id.tv_referrer_doc2, R.id.tv_referrer_doc3,
            R.id.tv_referrer_doc4, R.id.tv_referrer_doc5, R.id.tv_referrer_doc6};
    View view;
    CheckBox cb_referrer_declaration;
    /** The document whose picker is open ("1" to "6"). */
    String pendingId = "";
    /**
     * A sorted set: picking a row twice keeps one entry, and picks "3" then "1" join as "1,3". The
     * ids are single digits, so string order matches numeric order.
     */
    final TreeSet<String> pickedIds = new TreeSet<>();
    ActivityResultLauncher<Intent> activityResultLaunch;

    /** The page reads neither the label nor the type its caller passes. */
    public static Fragment newInstance(String label, String type) {
        return new Create_Referrer_Five();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pendingId = savedInstanceState.getString(STATE_PENDING, "");
        }
        // Cancelled picks and results without a URI are dropped. The row is read from pendingId
        // when the result arrives, so it is the last button pressed.
        activityResultLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                onDocumentPicked(pendingId, result.getData().getData());
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PENDING, pendingId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_create_referrer_five, container, false);
        cb_referrer_declaration = view.findViewById(R.id.cb_referrer_declaration);
        for (int i = 0; i < BUTTONS.length; i++) {
            String id = String.valueOf(i + 1);
            view.findViewById(BUTTONS[i]).setOnClickListener(v -> {
                pendingId = id;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Only images are offered, and CATEGORY_OPENABLE asks for content that
                // openInputStream can read.
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activityResultLaunch.launch(intent);
            });
        }
        ((Create_Referrer_Activity) requireActivity()).referrer_fiveAction = this;
        return view;
    }

    /** Copies the picked document into the cache, shows its name by its row and hands it to the activity. */
    private void onDocumentPicked(String id, Uri uri) {
        try {
            // The extension follows the content's MIME type; when none is found it is null and the
            // file name falls back to jpg.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(requireContext().getContentResolver().getType(uri));
            File dir = new File(requireContext().getCacheDir(), "referrer_documents");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IllegalStateException("cannot create " + dir);
            }
            // Each row gets one file: row 2 with image/png becomes document_2.png, and picking
            // that row again with the same type overwrites it.
            File file = new File(dir, "document_" + id + "." + (extension == null ? "jpg" : extension));
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // The id is recorded only after the copy succeeded, so a failed pick is never listed
            // in dataFive.
            pickedIds.add(id);
            TextView label = view.findViewById(LABELS[Integer.parseInt(id) - 1]);
            String text = label.getText().toString();
            // Keeps the text before the first newline, so a second pick replaces the shown name:
            // "Label\nold.jpg" becomes "Label\nnew.jpg".
            int cut = text.indexOf('\n');
            label.setText((cut < 0 ? text : text.substring(0, cut)) + "\n" + uri.getLastPathSegment());
            ((CreateReferrer_FiveData_Documents) requireActivity()).dataFive_DocumentsUpload(POSITION, id, file);
        } catch (Exception e) {
            // Any failure, including a stream that cannot be read, is logged and toasted;
            // pickedIds stays as it was and the activity is not told.
            Utils.showLog("Create_Referrer_Five", "onDocumentPicked-> " + e);
            Toast.makeText(requireContext(), "Could not read the document. Please choose it again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The box's state is passed without a check; when nothing has been picked, the id list is the
     * empty string.
     */
    @Override
    public void performActionFive() {
        ((CreateReferrer_FiveData) requireActivity()).dataFive(cb_referrer_declaration.isChecked(), POSITION, TextUtils.join(",", pickedIds));
    }
}
