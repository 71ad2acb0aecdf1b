/*
 * Lets the user register a new bank account for a wallet through a form: pick a bank, pick an
 * account type, enter a number, then post it. Once the host activity exists, it builds an
 * Authorization header from the stored token and calls reload. Reload starts AddBankManager
 * requests for banks, account types and the person or company. Each result callback stores its
 * data and shows the form only when banks, types and an owner are all present. The add button and
 * both picker dialogs share btnDisabled, so only one of them runs at a time. Bank icons download
 * in background tasks, and for country id 240 the bank list is cached in shared preferences with
 * the versions it was saved under.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.BankAccountTypeAdapter;
import com.ralvezo.biyuyo.adapters.BankAdapter;
import com.ralvezo.biyuyo.databinding.FragmentAddBankBinding;
import com.ralvezo.biyuyo.interfaces.AddBankInterface;
import com.ralvezo.biyuyo.managers.AddBankManager;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankAccount;
import com.ralvezo.biyuyo.models.BankAccountType;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.RelatedBankAccount;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBankFragment extends BaseFragment implements AddBankInterface {
    MainActivity activity;
    AddBankManager addBankManager;
    /**
     * Rebuilt each time a picker opens, so the bank and account-type dialogs never share a builder
     * state.
     */
    AlertDialog.Builder alertDialogList;
    List<BankAccountType> bankAccountTypes;
    private TextView bankView;
    List<Bank> banks;
    FragmentAddBankBinding binding;
    private LinearLayout containerAddBank;
    Map<String, String> header;
    private LinearLayout idContainer;
    private TextView idName;
    private TextView identification;
    private TextView infoWarning;
    private TextView name;
    private LinearLayout noNetwork;
    private EditText number;
    private LinearLayout progressView;
    private TextView title;
    Token token;
    private TextView typeAccount;
    WalletDetail walletDetail;
    private ImageView warning;
    /**
     * Receives the created account in onAddBank. It is only assigned when the activity's
     * withdrawalFragment is non-null at setup; otherwise it stays null and nothing is forwarded.
     */
    BanksFragment banksFragment = null;
    /**
     * Holds the outdated cached bank list set aside by reload, so that onBanks can carry its icons
     * into the freshly fetched list through replaceIcon.
     */
    List<Bank> banksTemp = null;
    Bank bankselect = null;
    BankAccountType bankType = null;
    User user = null;
    Person person = null;
    Company company = null;
    /**
     * Cached bank list together with the bank-methods version and app versionCode it was saved
     * under. Null means no usable cache is in hand, which makes onBanks write a new one.
     */
    BankSave bankSave = null;
    /**
     * Set by the first failure that fills the error panel, so later failures from the same load do
     * not overwrite its message or icon. Reload clears it.
     */
    boolean showDialog = false;
    /**
     * Shared lock for btn_add, typeAccount and bank. Each sets it on entry, and it is cleared by a
     * dialog dismissal, an alert dismissal, onAddBank or onNetworkFailure.
     */
    boolean btnDisabled = false;

    /**
     * The wallet travels in the arguments Bundle under key WALLET. onActivityCreated reads it
     * back, and btn_add posts its id.
     */
    public static AddBankFragment newInstance(WalletDetail walletDetail) {
        AddBankFragment addBankFragment = new AddBankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WALLET", walletDetail);
        addBankFragment.setArguments(bundle);
        return addBankFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        this.binding = FragmentAddBankBinding.inflate(inflater, container, false);
        FrameLayout root = this.binding.getRoot();
        this.noNetwork = this.binding.noNetwork;
        this.idContainer = this.binding.idContainer;
        this.warning = this.binding.warning;
        this.infoWarning = this.binding.infoWarning;
        this.idName = this.binding.idName;
        this.title = this.binding.title;
        this.typeAccount = this.binding.typeAccount;
        this.name = this.binding.name;
        this.identification = this.binding.identification;
        this.bankView = this.binding.bank;
        this.number = this.binding.number;
        this.progressView = this.binding.progressView;
        this.containerAddBank = this.binding.containerAddBank;
        // Each listener only forwards to the method of the same name, so the click behavior lives
        // in those methods.
        this.binding.reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddBankFragment.this.reload();
            }
        });
        this.binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddBankFragment.this.back();
            }
        });
        this.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddBankFragment.this.container();
            }
        });
        this.binding.containerAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddBankFragment.this.container_add_bank();
            }
        });
        this.binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddBankFragment.this.btn_add();
            }
        });
        this.binding.typeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddBankFragment.this.typeAccount();
            }
        });
        this.binding.bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddBankFragment.this.bank();
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any exception during setup pops the fragment through back instead of leaving a
        // half-built form. Examples are a missing arguments Bundle, a host that is not
        // MainActivity, or a token without fields.
        if (isAdded()) {
            try {
                this.activity = (MainActivity) getActivity();
                // Stores the host in the BaseFragment field as well as in this class's own field.
                super.activity = this.activity;
                this.walletDetail = (WalletDetail) getArguments().getSerializable("WALLET");
                if (this.activity.withdrawalFragment != null) {
                    this.banksFragment = this.activity.banksFragment;
                }
                this.title.setText(this.activity.getString(R.string.new_title) + "  " + this.activity.getString(R.string.add_bank_title));
                this.addBankManager = new AddBankManager(this.activity, this);
                this.header = new HashMap();
                this.token = getToken(this.activity);
                // Given token type X and access token Y, the header value is "X Y". Reload needs
                // this header, so it has to be built before reload runs.
                this.header.put("Authorization", this.token.getToken_type() + " " + this.token.getAccess_token());
                reload();
            } catch (Exception e) {
                back();
            }
        }
    }

    /**
     * Shows the spinner and fetches whatever is still missing. Banks are
     * fetched only while the list is null and the person or company only while unset, but account
     * types are requested on every call. Resetting showDialog lets the next failure show the error
     * panel again.
     */
    public void reload() {
        this.showDialog = false;
        this.progressView.setVisibility(View.VISIBLE);
        this.containerAddBank.setVisibility(View.GONE);
        this.noNetwork.setVisibility(View.GONE);
        if (this.banks == null) {
            // the bank list is cached locally only for country 240
            if (this.activity.homeFragment.tCommSelect.getCountry_id() == 240) {
                this.bankSave = getBankSave(this.activity);
            }
            if (this.bankSave == null) {
                this.addBankManager.getBanks(this.header, this.activity.homeFragment.tCommSelect.getCountry_id());
            } else if (this.bankSave.getVersion() >= this.token.getExtra_info().getVenezuela_banks_methods_version() && this.bankSave.getAppVersion() >= this.activity.versionCode) {
                onBanks(this.bankSave.getBanks());
            } else {
                // The stale list is kept only for its icons. Nulling bankSave makes onBanks treat
                // the fetched list as uncached and save it again.
                this.banksTemp = this.bankSave.getBanks();
                this.bankSave = null;
                this.addBankManager.getBanks(this.header, this.activity.homeFragment.tCommSelect.getCountry_id());
            }
        }
        // Shows the token's name at once. onPersonDetail or onCompanyDetail later overwrite it
        // with the fetched record.
        this.name.setText(this.token.getExtra_info().getName());
        this.addBankManager.getType(this.header);
        if (this.token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
            if (this.person == null) {
                this.addBankManager.getPerson(this.header);
            }
        } else if (this.company == null) {
            this.addBankManager.getCompany(this.header);
        }
    }

    @Override
    public void back() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.number.getWindowToken(), 0);
            this.activity.banksFragment.btnDisabled = false;
            getFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }

    @Override
    public void container() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.number.getWindowToken(), 0);
    }

    public void container_add_bank() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.number.getWindowToken(), 0);
    }

    /**
     * The alert's button dismisses the alert and clears btnDisabled. Every validation failure in
     * btn_add goes through here, which is what re-enables the button.
     */
    private void showAlert(String message) {
        customAlert(message, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddBankFragment.this.dismissAlert(view);
            }
        });
    }

    private void dismissAlert(View view) {
        alertDialog.dismiss();
        this.btnDisabled = false;
    }

    /**
     * Checks bank, then account type, then number, and stops at the first failure with an alert.
     * jsonParams is filled along the way but only posted once every check passes. While a post is
     * in flight, btnDisabled stays true until onAddBank, the failure alert or onNetworkFailure
     * clears it.
     */
    public void btn_add() {
        if (this.btnDisabled) {
            return;
        }
        this.btnDisabled = true;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.number.getWindowToken(), 0);
        HashMap<String, String> jsonParams = new HashMap<>();
        if (this.bankselect == null) {
            showAlert(this.activity.getString(R.string.info_bank_select));
            return;
        }
        jsonParams.put(Constants.BANKID, "" + this.bankselect.getId());
        if (this.bankType == null) {
            showAlert(this.activity.getString(R.string.info_bank_type_select));
            return;
        }
        jsonParams.put(Constants.BANKACCOUNTTYPEID, "" + this.bankType.getId());
        String number = this.number.getText().toString().trim();
        // The trimmed length must be 6 to 20 inclusive. A 5-character number shows the alert,
        // while 6 or 20 characters pass.
        if (number.length() >= 6 && number.length() <= 20) {
            jsonParams.put(Constants.NUMBER, number);
            // With no wallet nothing is sent and no alert appears. The button is simply
            // re-enabled.
            if (this.walletDetail != null) {
                jsonParams.put(Constants.WALLETID, "" + this.walletDetail.getId());
                // Replaces the header used by reload with one that also carries the form-encoded
                // Content-Type needed for the post.
                this.header = new HashMap();
                this.header.put("Authorization", this.token.getToken_type() + " " + this.token.getAccess_token());
                this.header.put("Content-Type", "application/x-www-form-urlencoded");
                // The overlay stays until onAddBank, onAddBankFailure or onNetworkFailure turns it
                // off.
                this.activity.utilities.onLoadingViewOverlayOn(this.activity.getString(R.string.sending));
                this.addBankManager.AddBankPost(jsonParams, this.header);
                return;
            }
            this.btnDisabled = false;
            return;
        }
        showAlert(this.activity.getString(R.string.info_bank_account_number));
    }

    /**
     * Opens a non-cancelable list over bankAccountTypes, so back or an outside tap cannot close
     * it. Only a row tap closes it, after recording the choice in typeAccount's text and bankType.
     * The list is whatever onBankTypes stored last.
     */
    public void typeAccount() {
        if (this.btnDisabled) {
            return;
        }
        this.btnDisabled = true;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.number.getWindowToken(), 0);
        this.alertDialogList = new AlertDialog.Builder(this.activity);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_list, null);
        this.alertDialogList.setView(convertView);
        this.alertDialogList.setCancelable(false);
        ListView lv = convertView.findViewById(R.id.mylistview);
        final AlertDialog alert = this.alertDialogList.create();
        alert.setTitle(this.activity.getString(R.string.select_option));
        BankAccountTypeAdapter adapter = new BankAccountTypeAdapter(this.activity, R.layout.item_list, this.bankAccountTypes);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddBankFragment.this.typeAccount.setText(AddBankFragment.this.bankAccountTypes.get(position).getDescription());
                AddBankFragment.this.bankType = AddBankFragment.this.bankAccountTypes.get(position);
                alert.cancel();
            }
        });
        alert.show();
        // The listener is attached after show. cancel still goes through dismiss, so a row tap
        // clears btnDisabled here.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                AddBankFragment.this.onTypeDialogDismiss(dialogInterface);
            }
        });
    }

    private void onTypeDialogDismiss(DialogInterface dialog) {
        this.btnDisabled = false;
    }

    /**
     * Works like typeAccount over the banks list, but the dialog is cancelable. Back or an outside
     * tap therefore closes it and clears btnDisabled through the dismiss listener, leaving
     * bankselect unchanged.
     */
    public void bank() {
        if (this.btnDisabled) {
            return;
        }
        this.btnDisabled = true;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.number.getWindowToken(), 0);
        this.alertDialogList = new AlertDialog.Builder(this.activity);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_list, null);
        this.alertDialogList.setView(convertView);
        this.alertDialogList.setCancelable(true);
        ListView lv = convertView.findViewById(R.id.mylistview);
        final AlertDialog alert = this.alertDialogList.create();
        alert.setTitle(this.activity.getString(R.string.select_option));
        BankAdapter adapter = new BankAdapter(this.activity, R.layout.item_list, this.banks);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddBankFragment.this.bankView.setText(AddBankFragment.this.banks.get(position).getName());
                AddBankFragment.this.bankselect = AddBankFragment.this.banks.get(position);
                alert.cancel();
            }
        });
        alert.show();
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                AddBankFragment.this.onBankDialogDismiss(dialogInterface);
            }
        });
    }

    private void onBankDialogDismiss(DialogInterface dialog) {
        this.btnDisabled = false;
    }

    @Override
    public void onBanks(List<Bank> banks) {
        try {
            // Writes the cache only for country id 240, and only when no up-to-date bankSave is
            // held: a first fetch, or a stale cache that reload discarded. When reload passes a
            // valid cache in, this is skipped and nothing is saved.
            if ((this.bankSave == null || this.bankSave.getVersion() < this.token.getExtra_info().getVenezuela_banks_methods_version() || this.bankSave.getAppVersion() < this.activity.versionCode) && this.activity.homeFragment.tCommSelect.getCountry_id() == 240) {
                this.bankSave = new BankSave();
                this.bankSave.setVersion(this.token.getExtra_info().getVenezuela_banks_methods_version());
                if (this.banksTemp != null) {
                    // Carries icons over from the stale cached list into the new one.
                    banks = this.activity.utilities.replaceIcon(banks, this.banksTemp);
                }
                this.bankSave.setBanks(banks);
                this.bankSave.setAppVersion(this.activity.versionCode);
                SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_BANK, this.bankSave);
            }
            this.banks = banks;
            // Starts one download for each bank that has an icon URL but no stored icon, passing
            // index x so the task writes into the same slot. Backslashes are stripped first, so an
            // escaped "a\/b.png" becomes "a/b.png".
            for (int x = 0; x < banks.size(); x++) {
                if (banks.get(x).getIcon_url() != null && banks.get(x).getIconStr() == null) {
                    new DownloadImageWithURLTask(banks.get(x), x).execute(new String[]{banks.get(x).getIcon_url().replace("\\", "")});
                }
            }
            // Shows the form only if an owner and the account types are already loaded. Otherwise
            // whichever of those callbacks arrives last shows it.
            if ((this.person != null || this.company != null) && this.bankAccountTypes != null) {
                this.progressView.setVisibility(View.GONE);
                this.containerAddBank.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onUser(User user) {
        try {
            this.user = user;
            if (this.token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                this.name.setText(user.getRelated_models().getPerson().getFirst_name());
                this.identification.setText(this.person.getRelated_models().getIdentification_category().getPrefix() + this.person.getIdentification_number());
                StringBuilder sb = new StringBuilder();
                sb.append("V-");
                sb.append(user.getRelated_models().getPerson().getIdentification_number());
                this.identification.setText(sb.toString());
            } else {
                this.name.setText(user.getRelated_models().getCompany_person().getLegal_name());
                StringBuilder sb2 = new StringBuilder();
                sb2.append("J-");
                sb2.append(user.getRelated_models().getCompany_person().getIdentification_number());
                this.identification.setText(sb2.toString());
            }
            // Only banks are checked here before showing the form.
            if (this.banks != null) {
                this.progressView.setVisibility(View.GONE);
                this.containerAddBank.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Attaches the selected type, bank and owner to the response before handing it to
     * banksFragment.AddNewBankAccount.
     */
    @Override
    public void onAddBank(BankAccount response) {
        this.btnDisabled = false;
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.number.getWindowToken(), 0);
            this.activity.utilities.onLoadingViewOverlayOff();
            // With no banksFragment the account is still created, just not added to any list. The
            // toast and back still run.
            if (this.banksFragment != null) {
                RelatedBankAccount relatedBankAccount = new RelatedBankAccount();
                relatedBankAccount.setBank_account_type(this.bankType);
                relatedBankAccount.setBank(this.bankselect);
                if (this.token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    relatedBankAccount.setPerson(this.person);
                } else {
                    relatedBankAccount.setCompany(this.company);
                }
                response.setRelated_models(relatedBankAccount);
                this.banksFragment.AddNewBankAccount(response);
            }
            Toast.makeText(this.activity, this.activity.getString(R.string.info_add_bank_account), Toast.LENGTH_SHORT).show();
            back();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBanksFailure(int failure, String message) {
        try {
            if (failure == 5000) {
                this.progressView.setVisibility(View.GONE);
                this.containerAddBank.setVisibility(View.GONE);
                this.noNetwork.setVisibility(View.VISIBLE);
                this.infoWarning.setText(message);
                this.warning.setImageResource(R.drawable.icon_no_network);
            } else {
                this.progressView.setVisibility(View.GONE);
                this.containerAddBank.setVisibility(View.GONE);
                this.noNetwork.setVisibility(View.VISIBLE);
                this.infoWarning.setText(message);
                this.warning.setImageResource(R.drawable.icon_warnig);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAddBankFailure(int failure, String message) {
        try {
            this.activity.utilities.onLoadingViewOverlayOff();
            showAlert(message);
        } catch (Exception e) {
            this.btnDisabled = false;
        }
    }

    @Override
    public void nonBanks(int failure, String message) {
        try {
            this.progressView.setVisibility(View.GONE);
            this.containerAddBank.setVisibility(View.GONE);
            this.noNetwork.setVisibility(View.VISIBLE);
            this.infoWarning.setText(message);
            this.warning.setImageResource(R.drawable.icon_warnig);
        } catch (Exception e) {
        }
    }

    /**
     * The whole back stack is cleared (a null name with POP_BACK_STACK_INCLUSIVE). The dashboard
     * container replaces it, and the stored token and session time are nulled.
     */
    @Override
    public void Logout(int failure, String message) {
        try {
            this.activity.utilities.onLoadingViewOverlayOff();
            SharedPreferenceUtils.saveStringValue(this.activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(this.activity, Constants.TIMESESION, null);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Takes a fresh fragment manager reference from the activity before replacing its
            // content with the dashboard.
            this.activity.fragmentManager = this.activity.getSupportFragmentManager();
            this.activity.dashboardContainerFragment = new DashboardContainerFragment();
            this.activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, this.activity.dashboardContainerFragment, "dashboardContainer");
        } catch (Exception e) {
        }
    }

    /**
     * Takes the first entry. An empty list throws IndexOutOfBoundsException, which is not caught
     * here. The banks list and account types are checked before revealing the form.
     */
    @Override
    public void onPersonDetail(List<Person> response) {
        this.person = response.get(0);
        if (this.banks != null && this.bankAccountTypes != null) {
            this.progressView.setVisibility(View.GONE);
            this.containerAddBank.setVisibility(View.VISIBLE);
        }
        // The category name is shown through camelCase. A prefix "V" and number 123 produce the
        // identification "V-123".
        this.idName.setText(this.activity.utilities.camelCase(this.person.getRelated_models().getIdentification_category().getName()));
        this.name.setText(this.person.getFirst_name());
        StringBuilder sb = new StringBuilder();
        sb.append(this.person.getRelated_models().getIdentification_category().getPrefix());
        sb.append("-");
        sb.append(this.person.getRelated_models().getIdentification().getNumber());
        this.identification.setText(sb.toString());
    }

    @Override
    public void onCompanyDetail(List<Company> response) {
        this.company = response.get(0);
        if (this.banks != null && this.bankAccountTypes != null) {
            this.progressView.setVisibility(View.GONE);
            this.containerAddBank.setVisibility(View.VISIBLE);
        }
        this.idName.setText(this.activity.utilities.camelCase(this.company.getRelated_models().getIdentification_category().getName()));
        this.name.setText(this.company.getLegal_name());
        StringBuilder sb = new StringBuilder();
        sb.append(this.company.getRelated_models().getIdentification_category().getPrefix());
        sb.append("-");
        sb.append(this.company.getRelated_models().getIdentification().getNumber());
        this.identification.setText(sb.toString());
    }

    @Override
    public void onBankTypes(List<BankAccountType> response) {
        this.bankAccountTypes = response;
        if ((this.person != null || this.company != null) && this.banks != null) {
            this.progressView.setVisibility(View.GONE);
            this.containerAddBank.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPersonDetailFailure(int failure, String message) {
        if (!this.showDialog) {
            this.showDialog = true;
            this.progressView.setVisibility(View.GONE);
            this.containerAddBank.setVisibility(View.GONE);
            this.noNetwork.setVisibility(View.VISIBLE);
            this.infoWarning.setText(message);
            this.warning.setImageResource(R.drawable.icon_deferred);
        }
    }

    @Override
    public void onNetworkFailure(int failure, String message) {
        this.btnDisabled = false;
        try {
            this.activity.utilities.onLoadingViewOverlayOff();
            if (this.banks != null && this.bankAccountTypes != null && (this.person != null || this.company != null)) {
                this.activity.utilities.dialogInfo("", getString(R.string.network_failure), this.activity);
            } else if (!this.showDialog) {
                this.showDialog = true;
                this.progressView.setVisibility(View.GONE);
                this.containerAddBank.setVisibility(View.GONE);
                this.noNetwork.setVisibility(View.VISIBLE);
                this.infoWarning.setText(message);
                this.warning.setImageResource(R.drawable.icon_no_network);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Downloads one bank icon off the main thread, then stores it as Base64 in the Bank at a fixed
     * index of banks.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        Bank bank;
        int position;

        public DownloadImageWithURLTask(Bank bank, int position) {
            this.position = position;
            this.bank = bank;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String address = urls[0].replace("http:", "https:");
            Bitmap bitmap = null;
            try {
                URL url = new URL(address);
                // The stream is opened through Firebase Performance's wrapper and closed by
                // try-with-resources even when decoding fails.
                try (InputStream in = FirebasePerfUrlConnection.openStream(url)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Stored as a JPEG at quality 60, in Base64 with no trailing "=".
                result.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                this.bank.setIconStr(Base64.encodeToString(baos.toByteArray(), Base64.NO_PADDING));
                // Writes the updated Bank back into the slot recorded when the task was created.
                AddBankFragment.this.banks.set(this.position, this.bank);
                // For country id 240 the whole list, icons included, is saved again after each
                // icon arrives. Since onBanks only downloads where iconStr is null, banks loaded
                // from this cache skip the download.
                if (AddBankFragment.this.activity.homeFragment.tCommSelect.getCountry_id() == 240) {
                    try {
                        AddBankFragment.this.bankSave = new BankSave();
                        AddBankFragment.this.bankSave.setBanks(AddBankFragment.this.banks);
                        AddBankFragment.this.bankSave.setVersion(AddBankFragment.this.token.getExtra_info().getVenezuela_banks_methods_version());
                        AddBankFragment.this.bankSave.setAppVersion(AddBankFragment.this.activity.versionCode);
                        SharedPreferenceUtils.saveObject(AddBankFragment.this.activity, Constants.KEY_ACCESS_BANK, AddBankFragment.this.bankSave);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
