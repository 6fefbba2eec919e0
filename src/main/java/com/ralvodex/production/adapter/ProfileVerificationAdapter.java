/*
 * Shows one card with the client's uploaded signature, cheque and PAN images for verification. The
 * caller passes the image names in a ProfileVerificationBean, the holding type and applicant names
 * in a ClientCreationBean, and three flags saying which documents are required; refresh() swaps
 * all of them and redraws. onBindViewHolder decides each row's visibility from the flags, the
 * holding and whether an image name is present, and it hands every present name to setImage.
 * setImage shows a copy from the app's storage path when one exists and otherwise loads the same
 * name from the server.
 */
package com.ralvodex.production.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.ProvidentialApplicationClass;
import com.ralvodex.production.model.GetClientDetail.ClientCreationBean;
import com.ralvodex.production.model.ProfileVerificationBean;
import com.ralvodex.production.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ProfileVerificationAdapter extends RecyclerView.Adapter<ProfileVerificationAdapter.MyViewHolder> {

    private Context context;
    private ProfileVerificationBean profileVerificationBean;
    private ClientCreationBean clientCreationBean;
    /**
     * These flags are read on every bind. Changing them directly does not redraw the card, while
     * refresh() sets them and calls notifyDataSetChanged().
     */
    public boolean IsRequiredSignature = false,IsRequiredCheque=false,IsRequiredPan=false;


    public ProfileVerificationAdapter(ProfileVerificationBean profileVerificationBean, ClientCreationBean clientCreationBean, Context context,boolean IsRequiredSignature,boolean IsRequiredCheque,boolean IsRequiredPan) {
        this.profileVerificationBean = profileVerificationBean;
        this.clientCreationBean = clientCreationBean;
        this.context = context;
        this.IsRequiredSignature = IsRequiredSignature;
        this.IsRequiredCheque = IsRequiredCheque;
        this.IsRequiredPan = IsRequiredPan;

    }

    /**
     * Callers pass names with spaces already turned into %20. The local copy is looked up under
     * storagePath with %20 turned back into spaces, and the remote URL keeps %20. For "sig
     * one.png" the local file is storagePath + "sig one.png" and the URL ends in "sig%20one.png".
     * storagePath is joined by plain concatenation, so it must end with a separator or the name
     * must start with one.
     */
    private void setImage(String fullImgPath, ImageView view) {
        Utils.showLog("ProfileVerificationAdapter", "setImage_URL-> " + fullImgPath);

        // This does nothing for names the callers already encoded; it only matters for a caller
        // that passes raw spaces.
        fullImgPath = fullImgPath.replace(" ", "%20");
        // The remote load is used both when storagePath is empty or its folder is missing and when
        // the folder exists but lacks this file.
        if (!TextUtils.isEmpty(ProvidentialApplicationClass.getInstance().storagePath) && new File(ProvidentialApplicationClass.getInstance().storagePath).exists()) {
            File localImgFile = new File(ProvidentialApplicationClass.getInstance().storagePath + fullImgPath.replace("%20", " "));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size below 1 is treated as 1, so the file is decoded at full size.
            options.inSampleSize = 0;
            if (localImgFile.exists()) {
                // Decoding runs on the main thread during bind. A file that cannot be decoded
                // gives a null bitmap, which clears the image.
                Bitmap myBitmap = BitmapFactory.decodeFile(localImgFile.getAbsolutePath(), options);
                view.setImageBitmap(myBitmap);
            } else {
                String url = "https://api.provider.example/Content/ClientUploadImages/" + fullImgPath.replace(" ", "%20");
                // Picasso shows the camera drawable while loading and keeps it if the load fails.
                Picasso.get().load(url).placeholder(R.drawable.cam).error(R.drawable.cam).into(view);
            }
        } else {
            String url = "https://api.provider.example/Content/ClientUploadImages/" + fullImgPath.replace(" ", "%20");
            Picasso.get().load(url).placeholder(R.drawable.cam).error(R.drawable.cam).into(view);
        }
    }

    /**
     * Replaces both beans and all three flags at once, then rebinds the single row so visibility
     * is worked out again from the new data.
     */
    public void refresh(ProfileVerificationBean profileVerificationBean, ClientCreationBean clientCreationBean,boolean IsRequiredSignature,boolean IsRequiredCheque,boolean IsRequiredPan ) {
        this.profileVerificationBean = profileVerificationBean;
        this.clientCreationBean = clientCreationBean;
        this.IsRequiredSignature = IsRequiredSignature;
        this.IsRequiredCheque = IsRequiredCheque;
        this.IsRequiredPan = IsRequiredPan;
        notifyDataSetChanged();
    }

    /**
     * Inflates the row without attaching it, since RecyclerView adds the view to the parent
     * itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating the layout
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_verification_layout_row, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Looks up every image and row view once per holder. row_one to row_three hold the signatures
     * of applicants one to three, pan_row_one to pan_row_three hold their PAN images, and row_four
     * holds the cheque.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_signature_app_one, img_signature_app_two, img_signature_app_three, img_cheque, img_pan_app_one, img_pan_app_two, img_pan_app_three;
        public LinearLayout row_one, pan_row_one, row_two,pan_row_two, row_three, pan_row_three, row_four;

        public MyViewHolder(View view) {
            super(view);
            img_signature_app_one = itemView.findViewById(R.id.img_signature_app_one);
            img_signature_app_two = itemView.findViewById(R.id.img_signature_app_two);
            img_signature_app_three = itemView.findViewById(R.id.img_signature_app_three);
            img_cheque = itemView.findViewById(R.id.img_cheque);

            img_pan_app_one = itemView.findViewById(R.id.img_pan_app_one);
            img_pan_app_two = itemView.findViewById(R.id.img_pan_app_two);
            img_pan_app_three = itemView.findViewById(R.id.img_pan_app_three);
            row_one = itemView.findViewById(R.id.row_one);
            pan_row_one = itemView.findViewById(R.id.pan_row_one);
            row_two = itemView.findViewById(R.id.row_two);
            pan_row_two = itemView.findViewById(R.id.pan_row_two);
            row_three = itemView.findViewById(R.id.row_three);
            pan_row_three = itemView.findViewById(R.id.pan_row_three);
            row_four = itemView.findViewById(R.id.row_four);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        // Any exception, such as a null bean or a null holding value, is printed and ends the bind
        // at that point. Rows already set keep their new visibility and the rest keep what they
        // had.
        try {

            //set first signature for the app one
            if (IsRequiredSignature) {
                holder.row_one.setVisibility(View.VISIBLE);
                // A name counts as present only if it is non-null, non-empty and not the text
                // "null" in any case. Without one, the signature row is hidden even though a
                // signature is required.
                if (profileVerificationBean.getImg_one() != null && !profileVerificationBean.getImg_one().equalsIgnoreCase("null") && !profileVerificationBean.getImg_one().equals("")) {
                    setImage(profileVerificationBean.getImg_one().replace(" ", "%20"), holder.img_signature_app_one);
                } else
                    holder.row_one.setVisibility(View.GONE);
            } else
                holder.row_one.setVisibility(View.GONE);

            //set cheque image if required
            if (IsRequiredCheque) {
                // A null or empty cheque value hides the row; "null" shows it without an image.
                if (profileVerificationBean.getCheque() == null || profileVerificationBean.getCheque().equalsIgnoreCase("")) {
                    holder.row_four.setVisibility(View.GONE);
                } else {
                    holder.row_four.setVisibility(View.VISIBLE);

                    // The null and empty cases were already handled by the outer check, so only
                    // the "null" text case reaches here and loads no image.
                    if (profileVerificationBean.getCheque() != null && !profileVerificationBean.getCheque().equalsIgnoreCase("null") && !profileVerificationBean.getCheque().equals("")) {
                        setImage(profileVerificationBean.getCheque().replace(" ", "%20"), holder.img_cheque);
                    }
                }
            } else
                holder.row_four.setVisibility(View.GONE);

            //set pan of app one if required
            if (IsRequiredPan) {
                // A missing PAN image for applicant one does not hide pan_row_one. That row is
                // hidden only when PAN is not required.
                holder.pan_row_one.setVisibility(View.VISIBLE);
                if (profileVerificationBean.getPan_app1() != null && !profileVerificationBean.getPan_app1().equalsIgnoreCase("null") && !profileVerificationBean.getPan_app1().equals("")) {
                    setImage(profileVerificationBean.getPan_app1().replace(" ", "%20"), holder.img_pan_app_one);
                }
            } else
                holder.pan_row_one.setVisibility(View.GONE);

            // Rows two and three start hidden on every bind, as in the layout, so a rebind after
            // refresh() does not keep them from an earlier client, holding or flags.
            holder.row_two.setVisibility(View.GONE);
            holder.pan_row_two.setVisibility(View.GONE);
            holder.row_three.setVisibility(View.GONE);
            holder.pan_row_three.setVisibility(View.GONE);

            //client holding option single applicant
            if (clientCreationBean.getClientMasterMFD().getCLIENTHOLDING().equalsIgnoreCase("SI")) {
            } else {
                //set signature and pan two if required

                if (!TextUtils.isEmpty(clientCreationBean.getClientMasterMFD().getCLIENTAPPNAME2())) {
                    // This runs only when holding is not "SI" and applicant two has a name. For
                    // "SI", rows two and three stay hidden. Each row is made visible first and
                    // hidden again if its image is missing, so a rebind after refresh() does not
                    // keep an earlier GONE.
                    if (IsRequiredSignature) {
                        holder.row_two.setVisibility(View.VISIBLE);
                        if (profileVerificationBean.getImg_two() != null && !profileVerificationBean.getImg_two().equalsIgnoreCase("null") && !profileVerificationBean.getImg_two().equals("")) {
                            setImage(profileVerificationBean.getImg_two().replace(" ", "%20"), holder.img_signature_app_two);
                        } else
                            holder.row_two.setVisibility(View.GONE);
                    }

                    // The PAN check is separate from the signature check, so either row can show
                    // on its own.
                    if (IsRequiredPan) {
                        holder.pan_row_two.setVisibility(View.VISIBLE);
                        if (profileVerificationBean.getPan_app2() != null && !profileVerificationBean.getPan_app2().equalsIgnoreCase("null") && !profileVerificationBean.getPan_app2().equals("")) {
                            setImage(profileVerificationBean.getPan_app2().replace(" ", "%20"), holder.img_pan_app_two);
                        } else
                            holder.pan_row_two.setVisibility(View.GONE);
                    }
                }

                // This is checked independently of applicant two, so a third applicant's rows can
                // show even when the second name is empty.
                if (!TextUtils.isEmpty(clientCreationBean.getClientMasterMFD().getCLIENTAPPNAME3())) {
                    //set signature and pan three if required

                    if (IsRequiredSignature) {
                        holder.row_three.setVisibility(View.VISIBLE);
                        if (profileVerificationBean.getImg_three() != null && !profileVerificationBean.getImg_three().equalsIgnoreCase("null") && !profileVerificationBean.getImg_three().equals("")) {
                            // Applicant three uses img_three and pan_app3 the same way applicant
                            // two uses img_two and pan_app2.
                            setImage(profileVerificationBean.getImg_three().replace(" ", "%20"), holder.img_signature_app_three);
                        } else
                            holder.row_three.setVisibility(View.GONE);
                    }
                    if (IsRequiredPan) {
                        holder.pan_row_three.setVisibility(View.VISIBLE);
                        if (profileVerificationBean.getPan_app3() != null && !profileVerificationBean.getPan_app3().equalsIgnoreCase("null") && !profileVerificationBean.getPan_app3().equals("")) {
                            setImage(profileVerificationBean.getPan_app3().replace(" ", "%20"), holder.img_pan_app_three);
                        } else
                            holder.pan_row_three.setVisibility(View.GONE);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The adapter always shows exactly one card, whatever the beans hold.
        return 1;
    }
}
