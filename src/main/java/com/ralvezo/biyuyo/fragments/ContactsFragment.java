/*
 * Lets the user pick a phone number from the device contacts and hands it to the form fragment
 * that opened this screen. onActivityCreated queries the contacts provider for phone rows sorted
 * by name, dropping consecutive duplicates, into contactsList. Every search change refills the
 * same list and installs a new adapter. contactsList therefore backs both the visible rows and the
 * click lookup by position. A tap reshapes the number, calls back() to re-enable the caller's
 * contact button and pop this screen, then passes the number to whichever of MainActivity's
 * service fragments is not null.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.ContactAdapter;
import com.ralvezo.biyuyo.databinding.FragmentContactsBinding;
import com.ralvezo.biyuyo.models.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseFragment {

    MainActivity activity;

    List<Contact> contactsList;

    private SearchView search;
    private TextView title;

    private ListView mylistview;
    private TextView empty;

    public ContactsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentContactsBinding binding = FragmentContactsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        this.search = binding.search;
        this.empty = binding.empty;
        this.title = binding.title;
        this.mylistview = binding.mylistview;
        binding.container.setOnClickListener(view1 -> container());
        binding.back.setOnClickListener(view1 -> back());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(isAdded()) {
            activity = (MainActivity) getActivity();
            // The title joins two string resources with three spaces between them.
            title.setText(getString(R.string.my_title) + "   " + getString(R.string.contacts_title));
            try {
                contactsList = new ArrayList<>();

                // The initial load reads the same columns as the search query below. Column 1 is
                // the display name and column 2 is the number, which is why the loop reads indexes
                // 1 and 2.
                Uri uri = ContactsContract.Data.CONTENT_URI;
                String _id = ContactsContract.Data._ID;
                String phone = ContactsContract.CommonDataKinds.Phone.NUMBER;
                String name = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
                String type = ContactsContract.CommonDataKinds.Phone.TYPE;
                String[] reqcols = new String[]{_id, name, phone, type};
                String strOrder = ContactsContract.Contacts.DISPLAY_NAME + " ASC";
                // Restricting to the phone MIME type keeps e-mail, address and other data rows
                // out, and rows without a number are excluded too.
                String filter = "mimetype='vnd.android.cursor.item/phone_v2' AND "+ ContactsContract.CommonDataKinds.Phone.NUMBER +" IS NOT NULL";

                ContentResolver contentResolver = activity.getContentResolver();
                // A null cursor or any failure below lands in the outer empty catch, leaving an
                // empty list with no message.
                Cursor cursor = contentResolver.query(uri, reqcols, filter, null, strOrder);

                while (cursor.moveToNext()){
                    String num = cursor.getString(2);
                    // Dashes and spaces are removed, so "0414-123 4567" is stored as "04141234567"
                    // and compares equal to "0414 1234567".
                    String number = num.replace("-","").replace(" ","");

                    String name2 = cursor.getString(1);
                    Contact item = new Contact();
                    // Only the last added entry is compared. Since rows come sorted by name,
                    // repeated rows of the same contact are adjacent: two rows of "Ana" with the
                    // same cleaned number keep one. The same name and number separated by another
                    // number of that contact are kept twice.
                    if (contactsList.size() > 0) {
                        if (contactsList.get(contactsList.size() - 1).getName().toLowerCase().equals(name2.toLowerCase()) && contactsList.get(contactsList.size() - 1).getNumber().equals(number)) {
                            // same name and number as the previous entry: skip the duplicate
                        } else {
                            item.setName(name2);
                            item.setNumber(number);
                            contactsList.add(item);
                        }
                    } else {
                        item.setName(name2);
                        item.setNumber(number);
                        contactsList.add(item);
                    }
                }

                cursor.close();

                ContactAdapter contactAdapter = new ContactAdapter (activity, R.layout.item_list_contacts, contactsList);
                mylistview.setAdapter(contactAdapter);
                search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        try {
                            Uri uri = ContactsContract.Data.CONTENT_URI;
                            String _id = ContactsContract.Data._ID;
                            String phone = ContactsContract.CommonDataKinds.Phone.NUMBER;
                            String name = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
                            String type = ContactsContract.CommonDataKinds.Phone.TYPE;
                            String[] reqcols = new String[]{_id, name, phone, type};
                            String strOrder = ContactsContract.Contacts.DISPLAY_NAME + " ASC";
                            // data1 is the column behind Phone.NUMBER, so the search matches
                            // either the name or the number anywhere inside it.
                            String filter = "mimetype='vnd.android.cursor.item/phone_v2' AND "+ ContactsContract.CommonDataKinds.Phone.NUMBER +"  IS NOT NULL AND (display_name LIKE ? OR data1 LIKE ?)";
                            // The typed text is passed as bound arguments rather than spliced into
                            // the SQL, so quotes in the query do not break the selection.
                            String[] filterArgs = new String[]{"%" + s + "%", "%" + s + "%"};

                            ContentResolver contentResolver = activity.getContentResolver();
                            Cursor cursor = contentResolver.query(uri, reqcols, filter, filterArgs, strOrder);

                            // The same list object is cleared and refilled, so the click
                            // listener's contactsList.get(position) follows the latest search
                            // results.
                            contactsList.clear();

                            while (cursor.moveToNext()){
                                Contact item = new Contact();
                                String num = cursor.getString(2);
                                // "\\n" is a backslash followed by n, so this removes that
                                // two-character sequence from the number.
                                String number = num.replace("-","").replace(" ","").replace("\\n","");
                                String name2 = cursor.getString(1);

                                if (contactsList.size() > 0) {
                                    if (contactsList.get(contactsList.size() - 1).getName().toLowerCase().equals(name2.toLowerCase()) && contactsList.get(contactsList.size() - 1).getNumber().equals(number)) {
                                        // same name and number as the previous entry: skip the duplicate
                                    } else {
                                        item.setName(name2);
                                        item.setNumber(number);
                                        contactsList.add(item);
                                    }
                                } else {
                                    item.setName(name2);
                                    item.setNumber(number);
                                    contactsList.add(item);
                                }
                            }

                            cursor.close();

                            ContactAdapter contactAdapter = new ContactAdapter (activity, R.layout.item_list_contacts, contactsList);
                            mylistview.setAdapter(contactAdapter);
                            // The empty-results view is toggled only here; the initial load never
                            // shows it.
                            if (contactsList.size() > 0) {
                                mylistview.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);
                            } else {
                                mylistview.setVisibility(View.GONE);
                                empty.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {}
                        return false;
                    }
                });

                mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // position indexes contactsList directly, which relies on the adapter
                            // showing that list in the same order.
                            String number = contactsList.get(position).getNumber();
                            // Numbers containing +58 or +57 lose the prefix. Only +58 numbers get
                            // a leading 0. For example, "+584141234567" becomes "04141234567",
                            // while "+573001234567" becomes "3001234567".
                            if ((number.contains("+58") || number.contains("+57"))){
                                Boolean pH = true;
                                if (number.contains("+57")){
                                    pH = false;
                                }
                                number = number.replace("+58","");
                                number = number.replace("+57","");
                                // Non-breaking spaces and whitespace are removed after the prefix,
                                // since the list-building pass only removed dashes and ordinary
                                // spaces.
                                number = number.replace("\u00A0", "");
                                number = number.trim();
                                number = number.replace(" ","");
                                number = number.replace("\\n","");
                                if (pH)
                                    number = "0" + number;
                                String adNumber = "";
                                for (int i = 0; i < number.length(); i++) {
                                    adNumber += number.charAt(i);
                                }
                                // back() runs before the number is delivered, so the caller's
                                // contact button is re-enabled and this screen is popped first.
                                back();
                                // In this branch servicesFragment receives the number
                                // independently of the chain below, so it and one of the other
                                // three fragments can both receive it.
                                if (activity.servicesFragment != null){
                                    activity.servicesFragment.selectContact(adNumber);
                                }

                                if(activity.consultableServiceFragment != null){
                                    activity.consultableServiceFragment.selectContact(adNumber);
                                }else if(activity.servicesSimulateFragment != null){
                                    activity.servicesSimulateFragment.selectContact(adNumber);
                                }else if(activity.servicePaymentOfflineFragment != null){
                                    activity.servicePaymentOfflineFragment.selectContact(adNumber);
                                }
                            } else if (!number.contains("+")) {
                                // Every non-digit is dropped, so "(0414) 123.4567" becomes
                                // "04141234567".
                                String adNumber = number.trim().replaceAll("[^0-9]","");
                                adNumber.replace(" ","");
                                String adNumberL = "";
                                for (int i = 0; i < adNumber.length(); i++) {
                                    adNumberL += adNumber.charAt(i);
                                }

                                back();
                                // Here only the first non-null fragment receives the number. If
                                // the first three are null, servicePaymentOfflineFragment is
                                // called without a null check and the failure goes to the catch
                                // below.
                                if (activity.servicesFragment != null){
                                    activity.servicesFragment.selectContact(adNumberL.replace(" ",""));
                                }else if(activity.consultableServiceFragment != null){
                                    activity.consultableServiceFragment.selectContact(adNumberL.replace(" ",""));
                                }else if(activity.servicesSimulateFragment != null){
                                    activity.servicesSimulateFragment.selectContact(adNumberL.replace(" ",""));
                                }
                                else {
                                    activity.servicePaymentOfflineFragment.selectContact(adNumberL.replace(" ",""));
                                }
                            }
                        } catch (Exception e) {
                            Log.d("ContactsFragment", e.getMessage());
                        }
                    }
                });
            } catch (Exception e) { }
        }
    }

    /**
     * Returns the input unchanged when Integer.parseInt accepts it, otherwise an empty string. For
     * example, "0414123" parses, but "04141234567" is 4,141,234,567, above the int maximum of
     * 2,147,483,647, so the result is "". A null input also throws NumberFormatException and gives
     * "".
     */
    public String isNumeric(String number){
        String no = "";

        try {
            int num  = Integer.parseInt(number);
            no = number;
        } catch (NumberFormatException e) {
            no = "";
        }

        return no;
    }

    @Override
    public void back() {
        try {
            InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(search.getWindowToken(), 0);
            // Only the first non-null fragment, checked in the order services, consultable
            // service, offline payment, simulate, gets its btnContactDisabled flag cleared. This
            // order differs from the order used when delivering a number.
            if (activity.servicesFragment != null){
                activity.servicesFragment.btnContactDisabled = false;
            }
            else if(activity.consultableServiceFragment != null){
                activity.consultableServiceFragment.btnContactDisabled = false;
            }else if(activity.servicePaymentOfflineFragment != null){
                activity.servicePaymentOfflineFragment.btnContactDisabled = false;
            }else if(activity.servicesSimulateFragment != null){
                activity.servicesSimulateFragment.btnContactDisabled = false;
            }
            // Popping the back stack returns to the fragment that opened the picker. Any
            // exception, such as a detached activity, is swallowed.
            this.getFragmentManager().popBackStack();
        } catch (Exception e) { }
    }

    @Override
    public void container() {
        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(search.getWindowToken(), 0);
    }
}
