/*
 * Shows the user's saved wallet contacts as a searchable list, hands a picked contact to the
 * transfer screen, and removes a contact after a swipe and a confirmation. onCreateView binds the
 * views and buttons. onActivityCreated then builds the manager, adapter, swipe helper and auth
 * header, and calls reload. reload either reuses the list cached on MainActivity or asks
 * DirectoryManager to fetch it. DirectoryManager answers through the DirectoryInterface callbacks
 * below, which switch between the progress, list, empty and no-network views. contactsList holds
 * the full list and walletDirectories the one on screen; a delete records deletePosition and
 * walletDeleted first so the callbacks know which row to drop or restore.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.DirectoriesAdapter;
import com.ralvezo.biyuyo.databinding.FragmentDirectoryBinding;
import com.ralvezo.biyuyo.interfaces.DirectoryInterface;
import com.ralvezo.biyuyo.managers.DirectoryManager;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.WalletDirectory;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.SwipeToDeleteCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectoryFragment extends BaseFragment implements DirectoryInterface {

    MainActivity activity;
    private RecyclerView directoryRecycler;
    DirectoriesAdapter directoriesAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Full contact list: null means not loaded yet, and an empty list means loaded with no
     * contacts. reload and onNetworkFailure branch on this difference.
     */
    List<WalletDirectory> contactsList;
    /**
     * Contacts currently shown, rebuilt from contactsList on every search change.
     */
    List<WalletDirectory> walletDirectories = null;
    DirectoryManager directoryManager;
    /**
     * Request headers; the delete handler replaces this map with one that has a JSON content type.
     */
    Map<String, String> header;
    /**
     * Contact whose delete request is pending, matched by id in onDeletedDirectory.
     */
    WalletDirectory walletDeleted;
    private SearchView search;
    private TextView empty;
    private TextView title;
    private LinearLayout progressView;
    private LinearLayout contactContainer;
    private LinearLayout noNetwork;
    private ImageView warning;
    private TextView infoWarning;
    Token token;
    /**
     * Adapter position of the swiped row, used to remove it on success or redraw it on failure.
     */
    int deletePosition;
    /**
     * Confirmation dialog; both button handlers dismiss it through this field, which is assigned
     * before show is called.
     */
    private AlertDialog alertDialog;
    private ItemTouchHelper itemTouchHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment framework attaches the returned
        // root.
        FragmentDirectoryBinding fragmentDirectoryBinding = FragmentDirectoryBinding.inflate(inflater, container, false);
        FrameLayout root = fragmentDirectoryBinding.getRoot();
        directoryRecycler = fragmentDirectoryBinding.directory;
        search = fragmentDirectoryBinding.search;
        empty = fragmentDirectoryBinding.empty;
        title = fragmentDirectoryBinding.title;
        progressView = fragmentDirectoryBinding.progressView;
        contactContainer = fragmentDirectoryBinding.contactContainer;
        noNetwork = fragmentDirectoryBinding.noNetwork;
        warning = fragmentDirectoryBinding.warning;
        infoWarning = fragmentDirectoryBinding.infoWarning;


        fragmentDirectoryBinding.reload.setOnClickListener(v->reload());
        fragmentDirectoryBinding.back.setOnClickListener(v->back());
        fragmentDirectoryBinding.container.setOnClickListener(v->container());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isAdded()){
            activity = (MainActivity) getActivity();
            title.setText(getString(R.string.my) + "   " + getString(R.string.directory_title));
            directoryManager = new DirectoryManager(activity, this);
            directoriesAdapter = new DirectoriesAdapter(this);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            directoryRecycler.setLayoutManager(linearLayoutManager);
            directoryRecycler.setAdapter(directoriesAdapter);
            // The swipe helper is only attached once a list is shown, so rows cannot be swiped
            // while loading or empty.
            itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(directoriesAdapter));

            header = new HashMap<>();
            token = getToken(activity);
            // The Authorization value is the token type and access token joined by one space.
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");
            // Must run after directoryManager and header are set, because reload may pass header
            // to myDirectoy.
            reload();


            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filtering is a case-insensitive substring match on the alias: query "an"
                    // keeps alias "Ana", since "ANA" contains "AN". An empty query keeps every
                    // contact, so clearing the search restores the full list. Any exception, such
                    // as from a null alias, is swallowed and leaves the view unchanged.
                    try {
                        walletDirectories = new ArrayList<>();

                        // With no loaded contacts, or none at all, typing changes nothing.
                        if (contactsList != null){
                            if (contactsList.size() > 0){
                                for (WalletDirectory walletDirectory : contactsList) {
                                    if (walletDirectory.getAlias().toUpperCase().contains(newText.toUpperCase()))
                                        walletDirectories.add(walletDirectory);
                                }

                                if (walletDirectories.size() > 0){
                                    progressView.setVisibility(View.GONE);
                                    contactContainer.setVisibility(View.VISIBLE);
                                    empty.setVisibility(View.GONE);
                                    // The adapter is cleared before the filtered list is set, so
                                    // old rows do not remain.
                                    directoriesAdapter.clear();
                                    directoriesAdapter.set(walletDirectories);
                                    directoryRecycler.setVisibility(View.VISIBLE);
                                    // The one swipe helper is attached when results are shown; attaching it again is a no-op.
                                    itemTouchHelper.attachToRecyclerView(directoryRecycler);
                                }else {
                                    // With no matches only the visibility changes; the adapter
                                    // keeps its previous rows.
                                    directoryRecycler.setVisibility(View.GONE);
                                    empty.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }catch (Exception e){}

                    // Returning false leaves the SearchView's default handling in place.
                    return false;
                }
            });
        }
    }

    /**
     * Pops this fragment and hides the keyboard first, then passes the chosen contact to the
     * transfer fragment held by the activity.
     */
    public void selectWallet(WalletDirectory walletDirectory) {
        back();
        activity.transferFragment.directorySelect(walletDirectory);
    }

    public void onItemDeleted(WalletDirectory walletDirectory, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = getLayoutInflater();

        // Stored in fields because the result arrives later through the delete callbacks, not
        // through this method.
        deletePosition = position;
        walletDeleted = walletDirectory;

        View dialogView = inflater.inflate(R.layout.dialog_confirmation, null);
        builder.setView(dialogView);

        Button acceptButton = dialogView.findViewById(R.id.accept_button);
        Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        acceptButton.setText(getString(R.string.yes));
        cancelButton.setText(getString(R.string.no));
        TextView title = dialogView.findViewById(R.id.title);
        TextView info = dialogView.findViewById(R.id.info);
        title.setVisibility(View.GONE);
        info.setText(getString(R.string.info_delete_contact));
        acceptButton.setOnClickListener(v->{
            try {
                alertDialog.dismiss();
                // The request body is the JSON object {"id": <contact id>}, sent with a JSON
                // content type.
                JSONObject json = new JSONObject();
                json.put("id", walletDirectory.getId());

                StringEntity entity = new StringEntity(json.toString());

                // The overlay stays up until a delete or failure callback turns it off.
                activity.utilities.onLoadingViewOverlayOn(getString(R.string.removing_contact));
                header = new HashMap<>();
                header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                header.put("Content-Type", "application/json");
                directoryManager.deleteDIrectory(entity, header);


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }catch (Exception e){}
        });
        cancelButton.setOnClickListener(v->{
            alertDialog.dismiss();
            // Redrawing the row brings the swiped item back into place, since nothing was removed.
            directoriesAdapter.notifyItemChanged(position);
        });
        alertDialog = builder.create();
        // A transparent window background lets only the inflated layout show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so the user must press yes or no, and the swiped row is then either
        // deleted or redrawn.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Handles three cases: not loaded and nothing cached shows the progress view and fetches; not
     * loaded but cached on the activity reuses that list; loaded but empty shows the empty state.
     * A loaded, non-empty list is left alone.
     */
    public void reload(){
        if (contactsList == null){
            if (activity.contactsList == null){
                contactContainer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                directoryManager.myDirectoy(header);
            }else
                onMyDirectory(activity.contactsList);
        }else {
            if (contactsList.size() == 0)
                noMyDirectory(404, "");
        }
    }

    @Override
    public void back() {
        try {
            // Hides the keyboard, leaves this screen and calls the transfer fragment's
            // vieKeyboard; any failure is swallowed.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
            getFragmentManager().popBackStack();
            activity.transferFragment.vieKeyboard();
        }catch (Exception e){}
    }

    @Override
    public void container() {
        // Tapping the background only hides the soft keyboard.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
    }

    @Override
    public void onMyDirectory(List<WalletDirectory> walletDirectories) {
        try {
            // Only the first delivered list is applied; later calls are ignored once contactsList
            // is set.
            if (contactsList == null){
                progressView.setVisibility(View.GONE);
                contactContainer.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                // The same list object is stored on the activity, in contactsList and in
                // walletDirectories, so removals from contactsList are seen through all three.
                activity.contactsList = walletDirectories;
                contactsList = walletDirectories;
                this.walletDirectories = walletDirectories;
                directoriesAdapter.set(walletDirectories);
                directoryRecycler.setVisibility(View.VISIBLE);
                // Attaching enables swipe-to-delete now that rows exist.
                itemTouchHelper.attachToRecyclerView(directoryRecycler);
            }
        }catch (Exception e){}
    }

    @Override
    public void onMyDirectoryFailure(int responseStatus, String message) {
        try {
            // Shows the warning panel with the server's message in place of the list.
            progressView.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            contactContainer.setVisibility(View.GONE);
            infoWarning.setText(message);
            warning.setImageResource(R.drawable.icon_warnig);
        }catch (Exception e){}
    }

    @Override
    public void noMyDirectory(int responseStatus, String message) {
        try {
            // Empty lists, rather than null, mark the directory as loaded with no contacts. Later
            // reloads then show the empty state without fetching again.
            contactsList = new ArrayList<>();
            activity.contactsList = new ArrayList<>();
            progressView.setVisibility(View.GONE);
            contactContainer.setVisibility(View.VISIBLE);
            directoryRecycler.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }catch (Exception e){}
    }

    @Override
    public void Logout(int responseStatus, String message) {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            // The stored access token and session time are set to null, then the whole back stack
            // is cleared before returning to the dashboard.
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The activity's fragment manager reference is refreshed, and a new dashboard
            // container is shown in content_fragments under the tag "dashboardContainer".
            activity.fragmentManager = activity.getSupportFragmentManager();
            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
        }catch (Exception e){}
    }

    @Override
    public void onDeletedDirectory(WalletDirectory walletDirectory) {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            // The adapter row is removed by the position saved at swipe time.
            directoriesAdapter.RemoveItem(deletePosition);
            // Drops the first contact whose id matches walletDeleted. When no search has run,
            // walletDirectories is the same list, so the second loop finds nothing left to remove.
            for (int i = 0; i < contactsList.size(); i++) {
                if (walletDeleted.getId() == contactsList.get(i).getId()){
                    contactsList.remove(i);
                    break;
                }
            }

            for (int i = 0; i < walletDirectories.size(); i++) {
                if (walletDeleted.getId() == walletDirectories.get(i).getId()){
                    walletDirectories.remove(i);
                    break;
                }
            }

            // If the shown list is now empty, the empty message replaces the list.
            if (walletDirectories.size() == 0) {
                directoryRecycler.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){}
    }

    @Override
    public void onDeletedDirectoryFailure(int responseStatus, String message) {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            // The swiped row is redrawn in place and the server's message is shown in a dialog.
            directoriesAdapter.notifyItemChanged(deletePosition);
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
        }catch (Exception e){}
    }

    @Override
    public void onNetworkFailure(int responseStatus, String message) {
        try {
            // A null contactsList means the failed call was the initial fetch, so the no-network
            // panel is shown. Otherwise it was a delete, so the overlay is cleared, the swiped row
            // is restored and a dialog is shown.
            if (contactsList == null){
                progressView.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                directoryRecycler.setVisibility(View.GONE);
                contactContainer.setVisibility(View.GONE);
                infoWarning.setText(message);
            }else {
                activity.utilities.onLoadingViewOverlayOff();
                directoriesAdapter.notifyItemChanged(deletePosition);
                activity.utilities.dialogInfoIcon(R.drawable.icon_no_network, message, activity);
            }
        }catch (Exception e){}
    }
}
