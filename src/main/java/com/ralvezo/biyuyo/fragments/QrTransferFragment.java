/*
 * The camera is started in onResume and stopped in onStop. The first decoded result replaces the
 * text of the EditText passed to the constructor, and when online is true it also sets
 * transferenceTypeId on the activity's transfer fragment to 3. The scanner then stops and the
 * fragment is popped off the back stack.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentQrTransferBinding;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans a QR code and writes its text into the given wallet field.
 */
public class QrTransferFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

    MainActivity activity;
    /**
     * Only the one-argument constructor sets this. A fragment built with the empty constructor
     * keeps it null, and its scan results are discarded.
     */
    EditText wallet = null;
    /**
     * Public and defaults to true; it is read only when a result arrives.
     */
    public Boolean online = true;

    private ZXingScannerView mScannerView;
    ViewGroup contentFrame;

    public QrTransferFragment() {
        // Required empty public constructor
    }

    public QrTransferFragment(EditText et) {
        wallet = et;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentQrTransferBinding binding = FragmentQrTransferBinding.inflate(inflater, container, false);
        FrameLayout view = binding.getRoot();
        contentFrame = binding.contentFrame;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {

            try{

                activity = (MainActivity) getActivity();

                mScannerView = new ZXingScannerView(getContext());
                contentFrame.addView(mScannerView);
                mScannerView.setAutoFocus(true);

            } catch(Exception ex) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on the scanner view created in onActivityCreated; if that creation threw inside
        // its try block, this field is still null here.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onStop() {
        mScannerView.stopCamera();
        super.onStop();
    }

    @Override
    public void handleResult(Result rawResult) {
        if(wallet != null) {

            wallet.setText(rawResult.getText());


            if (online) {
                activity.transferFragment.transferenceTypeId = 3;
            }
        }

        // The camera is stopped before popping; onStop stops it again when the fragment leaves.
        mScannerView.stopCamera();
        getFragmentManager().popBackStack();

    }

}
