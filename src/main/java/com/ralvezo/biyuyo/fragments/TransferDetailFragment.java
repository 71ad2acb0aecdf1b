/*
 * Shows the details of one transfer passed in through the fragment arguments and lets the user
 * share a screenshot of them as a PNG. newInstance stores a Transfer and a TransferBefore under
 * fixed keys, onCreateView binds the views and click handlers, and onActivityCreated reads the
 * arguments back, fills the text fields and asks for both storage permissions. share checks those
 * permissions, hides the share and close controls and runs ScreenshotTask, whose onPostExecute
 * captures the window, writes it through saveBitmap into imagePath and hands that file to shareIt.
 * imagePath is the state passed between these steps, and null there means nothing is shared.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentTransferDetailBinding;
import com.ralvezo.biyuyo.models.Transfer;
import com.ralvezo.biyuyo.models.TransferBefore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TransferDetailFragment extends BaseFragment {

    /**
     * Assigned in onActivityCreated; share, getScreenShot, saveBitmap and shareIt all dereference
     * it, so they need that call to have run first.
     */
    MainActivity activity;
    /**
     * Holds the dialog last built by dialogInfoIconSetting so that its button listeners can
     * dismiss it.
     */
    AlertDialog alertDialog = null;
    TextView title;
    Button close;
    TextView total;
    FrameLayout share;
    TextView number;
    TextView amount;
    TextView account;
    TextView holder;
    TextView concept;
    LinearLayout container;
    FrameLayout header;
    /**
     * Set by saveBitmap to the written PNG, or to null when the write fails; ScreenshotTask and
     * shareIt read it afterwards.
     */
    File imagePath;
    Transfer transfer;
    TransferBefore transferBefore;

    /**
     * @return A new instance of fragment TransferDetailFragment.
     */
    public static TransferDetailFragment newInstance( Transfer transfer, TransferBefore transferBefore ) {
        // The keys "TRANSFER" and "BEFORE" must match the reads in onActivityCreated; either
        // object may be null, and its fields are then simply not shown.
        TransferDetailFragment fragment = new TransferDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("TRANSFER", transfer );
        args.putSerializable("BEFORE", transferBefore );
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTransferDetailBinding binding = FragmentTransferDetailBinding.inflate(inflater, container, false);
        LinearLayout v = binding.getRoot();
        this.container = binding.container;
        header = binding.header;
        title = binding.title;
        close = binding.close;
        total = binding.total;
        share = binding.share;
        number = binding.number;
        amount = binding.amount;
        account = binding.account;
        holder = binding.holder;
        concept = binding.concept;
        binding.close.setOnClickListener(view -> close());
        binding.container.setOnClickListener(view -> container());
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        return v;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the request code passed in onActivityCreated. The share control is made visible
        // only when both storage permissions are granted, and it is never hidden here, so a denial
        // leaves its visibility unchanged.
        if (requestCode == 100) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                share.setVisibility(View.VISIBLE);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated(savedInstanceState);

        if ( isAdded() ) {
            // The cast to MainActivity is needed because the amounts are formatted with that
            // activity's utilities field.
            activity = (MainActivity) getActivity();

            // Below API 23 (M) permissions are granted at install time, so the request is made
            // only on M and later, and only when at least one of the two is missing.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ( ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE )
                            != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE )
                            != PackageManager.PERMISSION_GRANTED ) ) {
                requestPermissions(
                        new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        100 );
            }

            // getArguments returns null for an instance not created through newInstance, and
            // getSerializable would then throw.
            Bundle bundle = this.getArguments();
            this.transfer = (Transfer) bundle.getSerializable("TRANSFER");
            this.transferBefore = (TransferBefore) bundle.getSerializable("BEFORE");

            if ( transfer != null ) {
                // total and amount get the same text: the wallet currency symbol, a space, and the
                // amount turned into a string by concatenating "" and then formatted by
                // formaterDecimal.
                total.setText( transfer.getRelated_models().getWallet().getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal( transfer.getAmount() + "" ) );
                number.setText( transfer.getNumber() + "" );
                amount.setText( transfer.getRelated_models().getWallet().getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal( transfer.getAmount() + "" ) );

                // A null description leaves concept with whatever text the layout gives it.
                if ( transfer.getDescription() != null ) {
                    concept.setText( transfer.getDescription() );
                }

                // Holder name and account number come only from the TransferBefore; without it
                // those two fields keep their layout text.
                if ( transferBefore != null ) {

                    holder.setText( transferBefore.getFirst_name() );
                    account.setText( transferBefore.getWallet_number() );
                }
            }
        }
    }
    public void close() {
        // Any exception from popping the back stack, for example when no fragment manager is
        // available, is swallowed so the tap does nothing.
        try { getFragmentManager().popBackStack(); } catch ( Exception e ) {}
    }
    /**
     * Overrides the BaseFragment hook with an empty body, so taps on the container have no effect.
     */
    @Override
    public void container() {

    }
    public void share() {
        // Without both storage permissions, no capture is attempted and a dialog offers the
        // settings page instead. Otherwise share and close are hidden so they are not in the
        // image, and ScreenshotTask shows them again.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ( ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE )
                        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE )
                        != PackageManager.PERMISSION_GRANTED ) ) {
            dialogInfoIconSetting( R.drawable.icon_deferred, getString(R.string.share_info), activity );
        } else {
            share.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            new ScreenshotTask().execute();
        }
    }
    /**
     * Builds a non-cancelable dialog with an icon and a message, a close button, and a settings
     * button that opens this app's details page in system settings, where the missing permission
     * can be granted.
     */
    public void dialogInfoIconSetting( int icon, String message, Activity activity ) {

        AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        LayoutInflater inflater = activity.getLayoutInflater();

        View dialogLayout = inflater.inflate( R.layout.dialog_info_icon, null );
        builder.setView( dialogLayout );

        Button acceptButton = dialogLayout.findViewById( R.id.accept_button );
        Button settingButton = dialogLayout.findViewById( R.id.setting );
        LinearLayout container_setting = dialogLayout.findViewById( R.id.container_setting );
        ImageView status = dialogLayout.findViewById( R.id.status );
        TextView info = dialogLayout.findViewById( R.id.info );

        status.setImageResource( icon );
        // container_setting is made visible because it holds the settings button.
        container_setting.setVisibility( View.VISIBLE );
        acceptButton.setText( getString(R.string.close) );
        acceptButton.setTextColor( acceptButton.getContext().getResources().getColor( R.color.red ) );
        info.setText( message );

        acceptButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The listener reads the alertDialog field when clicked; it is assigned before
                // show, so it refers to this dialog.
                alertDialog.dismiss();
            }
        });
        settingButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                alertDialog.dismiss();

                Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
                // A "package" URI with this app's package name selects its own details page.
                intent.setData( Uri.fromParts("package", activity.getPackageName(), null) );
                activity.startActivity( intent );
            }
        });
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons can.
        alertDialog.setCancelable( false );
        alertDialog.show();
    }
    public Bitmap getScreenShot( View view ) {
        // Capture is taken from the activity's root decor view through its drawing cache, which is
        // enabled only for the capture and turned off again after the copy.
        View screenView = activity.getWindow().getDecorView().getRootView();
        screenView.setDrawingCacheEnabled( true );
        Bitmap bitmap = Bitmap
                .createBitmap( screenView.getDrawingCache() );
        screenView.setDrawingCacheEnabled( false );
        return bitmap;
    }
    public void saveBitmap( Bitmap bitmap ) {
        // The file name is a timestamp down to the second, so two shares within the same second
        // write the same file.
        String format = new SimpleDateFormat( "yyyyMMdd_HHmmss" )
                .format( new Date() );
        // The file lives in the cache directory's "share" subfolder; FileProvider.getUriForFile in
        // shareIt throws if the provider's configured paths do not cover it.
        imagePath = new File( activity.getCacheDir(), "share/" + format + ".png" );
        // Creates the "share" folder on first use; when it already exists this does nothing.
        imagePath.getParentFile().mkdirs();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream( imagePath );
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress( Bitmap.CompressFormat.PNG, 100, fileOutputStream );
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch ( IOException e ) {
            // Null tells onPostExecute that the save failed, so no share intent is started.
            imagePath = null;
            Toast.makeText( activity, e.getLocalizedMessage(), Toast.LENGTH_LONG ).show();
        }
    }
    /**
     * doInBackground does no work; the task serves to run the capture in onPostExecute, a later
     * message on the main thread after the visibility changes made in share.
     */
    private class ScreenshotTask extends AsyncTask<Void, Void, Void> {

        public ScreenshotTask() { }

        @Override
        protected Void doInBackground( Void... params ) {

            return null;
        }

        @Override
        protected void onPreExecute() {
            try {
                // Pauses 500 ms on the thread that called execute before the background step
                // begins.
                Thread.sleep( 500 );
            } catch ( InterruptedException e ) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute( Void result ) {
            // Capture and save both run on the main thread here.
            Bitmap bitmap = getScreenShot( container );

            if ( bitmap != null ) {
                saveBitmap( bitmap );
                if ( imagePath != null ) {
                    shareIt();
                }
            }
            // The buttons come back whether or not the capture, save or share succeeded.
            share.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
        }
    }
    private void shareIt() {
        Intent intent = new Intent( Intent.ACTION_SEND );
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI; NEW_TASK
        // starts the chooser target in its own task.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION );
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        intent.putExtra( Intent.EXTRA_STREAM, FileProvider.getUriForFile( activity, "com.ralvezo.biyuyo.fileprovider", imagePath ) );
        intent.setType( "image/png" );
        activity.startActivity( intent );
    }
}
