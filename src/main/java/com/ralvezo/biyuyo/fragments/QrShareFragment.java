/*
 * Displays an account's QR code with a name and shares a screenshot of it. newInstance stores the
 * account and name as fragment arguments. onActivityCreated reads them back and shows them next to
 * the bitmap held in activity.qrBitmap. share hides the share and back buttons, and ScreenshotTask
 * captures the window and hands it to Utilities.shareIt before restoring the buttons.
 */
package com.ralvezo.biyuyo.fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentQrShareBinding;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;

public class QrShareFragment extends BaseFragment {
    /**
     * Both values are read from the arguments in onActivityCreated.
     */
    String account = null;
    String nameStr = null;
    Button share;
    ImageView image;
    TextView qr;
    TextView name;
    FrameLayout container;
    FrameLayout back;
    MainActivity activity;
    Utilities utilities;
    public QrShareFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param account
     * @param contactName
     * @return A new instance of fragment QrShareFragment.
     */
    public static QrShareFragment newInstance(String account, String contactName) {
        QrShareFragment fragment = new QrShareFragment();
        Bundle args = new Bundle();
        // The values are Strings, so getString can read back what putSerializable stored.
        args.putSerializable("NAME",contactName);
        args.putSerializable("ACCOUNT",account);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentQrShareBinding binding = FragmentQrShareBinding.inflate(inflater, container, false);

        FrameLayout view = binding.getRoot();

        // INIT FRONT VIEW
        this.container = binding.container;
        this.back = binding.back;
        this.share = binding.share;
        this.name = binding.name;
        this.qr = binding.qr;
        this.image = binding.image;

        // BIND ACTIONS

        binding.back.setOnClickListener(v -> back());

        binding.container.setOnClickListener(v -> container());

        binding.share.setOnClickListener(v -> share());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            utilities = new Utilities(activity);
            Bundle bundle = this.getArguments();
            // There is no try block here, so the fragment has to be built through newInstance: a
            // null arguments bundle or a null NAME would throw when nameStr is upper-cased.
            account = bundle.getString("ACCOUNT");
            nameStr = bundle.getString("NAME");
            qr.setText(account);
            name.setText(nameStr.toUpperCase());
            image.setImageBitmap(activity.qrBitmap);
        }
    }

    @Override
    public void container() {

    }

    @Override
    public void back() {
        try {
            getFragmentManager().popBackStack();
        } catch(Exception ex) {

        }
    }

    public void share() {

        // The buttons are hidden first so they do not appear in the captured image.
        share.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        new ScreenshotTask().execute();

    }

    /**
     * Ignores its argument and captures the whole window's root view through its drawing cache.
     * The cache is switched off again once the bitmap has been created.
     */
    public Bitmap getScreenShot(View view) {
        View screenView = activity.getWindow().getDecorView().getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * onPreExecute runs on the calling thread inside execute and sleeps 500 ms there.
     * doInBackground does nothing. The capture and share happen in onPostExecute, back on the main
     * thread.
     */
    private class ScreenshotTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            Bitmap screenShot = getScreenShot(container);
            if (screenShot != null) {

                utilities.shareIt(screenShot, getActivity(),Constants.SHARE_QR_REQUEST_CODE);

            }

            // The buttons are restored whether or not a screenshot was taken.
            share.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }
}
