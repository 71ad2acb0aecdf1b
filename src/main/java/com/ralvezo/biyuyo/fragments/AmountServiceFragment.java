/*
 * Shows suggested payment amounts for a service company while the user types an amount, and hands
 * a chosen amount back to the services screen. The company's minimum, maximum and step are read
 * from the fragment arguments in onActivityCreated. Each edit of the amount field is reparsed and
 * passed to getAmountList, which builds the entries from minimum, step and maximum and gives them
 * to the adapter. The adapter receives this fragment. sendAmount and back both close the list by
 * notifying servicesFragment, or servicesSimulateFragment when that is null, before popping the
 * back stack.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.AmountServiceAdapter;
import com.ralvezo.biyuyo.databinding.FragmentAmountServiceBinding;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;

import java.util.ArrayList;
import java.util.List;

public class AmountServiceFragment extends BaseFragment{

    MainActivity activity;
    ServiceCompany serviceCompany;
    String amountText;
    private EditTextCursorWatcher amount;
    private TextView code;
    private RecyclerView myList;
    LinearLayoutManager linearLayoutManager;
    Double minimo,maximo,multiple;

    AmountServiceAdapter myadapter;
    /**
     * First amount of the list now shown, or null before the first build. getAmountList returns
     * early when a new start equals it, so edits that map to the same start do not reset the
     * adapter.
     */
    Double amountActive = null;
    public AmountServiceFragment() {
    }

    public static AmountServiceFragment newInstance(ServiceCompany companyService,String text) {
        AmountServiceFragment fragment = new AmountServiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("SERVICECOMPANY",companyService);
        args.putSerializable("AMOUNTTEXT",text);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAmountServiceBinding binding = FragmentAmountServiceBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        amount = binding.amount;
        code = binding.code;
        myList = binding.myList;

        binding.back.setOnClickListener(v -> {
            back();
        });

        binding.container.setOnClickListener(v -> {
            container();
        });
        return  root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments serviceCompany stays null, and the catch at the end then stops the
        // setup at its first step.
        if (isAdded()) {
            serviceCompany = null;
            amountText = null;
            if (getArguments() != null) {
                serviceCompany = (ServiceCompany) getArguments().getSerializable("SERVICECOMPANY");
                amountText = getArguments().getString("AMOUNTTEXT");
            }
            activity = (MainActivity) getActivity();

            try {

                minimo = serviceCompany.getMin_amount();
                maximo = serviceCompany.getMax_amount();
                multiple = serviceCompany.getMultiple_amount();

                linearLayoutManager = new LinearLayoutManager(getActivity());
                myList.setLayoutManager(linearLayoutManager);
                myadapter = new AmountServiceAdapter(AmountServiceFragment.this);
                myList.setAdapter(myadapter);

                // With 0.0 the start falls back to minimo whenever minimo is zero or more, so the
                // list begins at the minimum before anything is typed.
                getAmountList(0.0);

                code.setText("");
                // The starting text is set before the TextWatcher is added, so it is not
                // reformatted. The cursor is then moved to its end.
                amount.setText(amountText);
                amount.setSelection(amount.getText().toString().length());
                amount.setInputType(InputType.TYPE_CLASS_NUMBER);

                // Consumes every Enter key event, down and up, so Enter does nothing in the field;
                // other keys pass through.
                amount.setOnKeyListener((v, keyCode, event) -> {

                    int action = event.getKeyCode();

                    switch (action) {
                        case KeyEvent.KEYCODE_ENTER:
                            return true;
                        default:
                            break;
                    }
                    return false;
                });

                amount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // The field is parsed with every '.' dropped and ',' taken as the decimal
                    // point, and digits are shifted to keep two decimals. A third decimal digit
                    // shifts left: '12,34' plus a typed '5' gives 12.34 * 10 + 0.05 = 123.45.
                    // Deleting down to one decimal shifts right: '12,3' gives 12.3 / 10 = 1.23.
                    // Text without a comma becomes '0,00'.
                    @Override
                    public void afterTextChanged(Editable s) {
                        Double valueDouble = 0.0;
                        try {

                            String[] parts = amount.getText().toString().split(",");

                            if(parts.length>1){
                                if(parts[1].length()>=3){
                                    String value = "" + s.charAt(s.length() - 1);
                                    Double typedDigit = Double.parseDouble(value);

                                    value = amount.getText().toString().substring(0, (amount.getText().toString().length() - 1)).replace(".","").replace(",",".");

                                    if(!value.equals(""))
                                        valueDouble = Double.parseDouble(value);
                                    valueDouble = valueDouble * 10;
                                    typedDigit = typedDigit * 0.01;
                                    valueDouble = valueDouble + typedDigit;
                                    value = valueDouble+"";

                                    // setText re-enters this watcher before returning. The outer
                                    // call then rebuilds the list with its own valueDouble, so its
                                    // result is the one that stays.
                                    amount.setText(activity.utilities.formaterDecimal(value));
                                }else{
                                    if(parts[1].length()<2){
                                        String value = amount.getText().toString().replace(".","").replace(",",".");
                                        valueDouble = Double.parseDouble(value);

                                        if(valueDouble>0){
                                            valueDouble = valueDouble/10;
                                            value = valueDouble+"";
                                        }

                                        amount.setText(activity.utilities.formaterDecimal(value));

                                    }
                                }
                            }
                            else{
                                amount.setText("0,00");
                            }

                            // When the decimal part has exactly two digits neither branch runs and
                            // valueDouble stays 0.0, so the list below starts again from the
                            // minimum.
                            amount.setSelection(amount.getText().toString().length());

                            getAmountList(valueDouble);
                            myList.scrollToPosition(0);

                        } catch (Exception ex) {

                        }
                    }
                });

                // When the home fragment's door is 1, the screen closes right after setup, before
                // the keyboard is shown.
                if (activity.homeFragment.door == 1) {
                    back();
                    return;
                }

                amount.requestFocus();
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(amount,InputMethodManager.SHOW_IMPLICIT);

            } catch (Exception e) {

            }
        }

    }

    private void updateAmountList(List<String> mylist ){
        myadapter.set(mylist);
    }

    /**
     * Picks the start, lists up to five amounts one step apart while below maximo, then adds
     * maximo unless the last entry was it. With min 10, max 100 and step 10, typing 0 gives 10,
     * 20, 30, 40, 50, 100. Typing 95, not a multiple, starts at getMinValue's 100 and gives only
     * 100.
     */
    private void getAmountList(Double valueAmount){
        List<String> mylist = new ArrayList<>();
        Double amount = valueAmount;

        if(valueAmount<=minimo){
            amount = minimo;
        }else if(!isMultiple(valueAmount) || valueAmount > maximo){
            amount = getMinValue(valueAmount);
        }

        if(amount.equals(amountActive)){
            return;
        }
        amountActive = amount;

        int counter = 1;

        do{
            mylist.add( convertAmount(amount) );
            amount = amount+multiple;
            counter++;
        }while((amount < maximo) && counter <6);


        if(!maximo.equals(amount-multiple)){
            mylist.add( convertAmount(maximo) );
        }

        updateAmountList(mylist);
    }

    /**
     * Rounds up to the next step above valueAmount, capped at maximo: with step 10, 37 gives 3 *
     * 10 + 10 = 40. Exact multiples arrive here only when above maximo, and are capped.
     */
    private Double getMinValue(Double valueAmount){
        int multiples = (int)((valueAmount)/multiple);
        Double minValue = (multiples * multiple)+multiple;

        if((maximo.doubleValue()) <= minValue.doubleValue() ){
            return  maximo;
        }

        return minValue;
    }

    /**
     * Compares the value with the step times its truncated quotient: with step 10, 30 gives 3 * 10
     * = 30 (true), while 35 gives 30 (false).
     */
    private boolean isMultiple(Double valueAmount){
        int multiples = (int)((valueAmount)/multiple);

        if(valueAmount.doubleValue() == (multiples * multiple)){
            return true;
        }

        return false;
    }

    private String convertAmount(Double valueAmount){

        if(serviceCompany.getCode().toUpperCase().equals("DIRECTV_PREPAGO_COLOMBIA")){
            return activity.utilities.formaterDecimal(valueAmount.toString(),false);
        }

        return activity.utilities.formaterDecimal(valueAmount.toString());
    }




    /**
     * Closes the list with back() first, then passes the text to whichever services fragment is
     * set. Exceptions, including when neither is set, are swallowed.
     */
    public void sendAmount(String amount) {
        try {
            back();
            if(activity.servicesFragment!=null){
                activity.servicesFragment.setAmount(amount);
            }else{
                activity.servicesSimulateFragment.setAmount(amount);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void back() {
        try {

            InputMethodManager imm =  (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

            if(activity.servicesFragment!=null){
                activity.servicesFragment.onCloseAmountList();
            }else{
                activity.servicesSimulateFragment.onCloseAmountList();
            }

            getFragmentManager().popBackStack();

        } catch (Exception e) {

        }
    }

    @Override
    public void container() {
        InputMethodManager imm =  (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
    }
}
