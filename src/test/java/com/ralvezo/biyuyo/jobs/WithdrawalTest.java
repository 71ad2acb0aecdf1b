/*
 * Funds a new account and withdraws to a bank account that is added through the withdrawal screen.
 * It also checks paging of the bank-account list and goes through each refusal in order. Adding
 * and choosing an account happen inside the withdrawal flow: the bank field opens the account
 * list, and the list's add form returns to that list. A withdrawal is confirmed with the PIN and
 * ends on a receipt with pending status, while refused steps leave the balance untouched.
 */
package com.ralvezo.biyuyo.jobs;

import static com.ralvezo.biyuyo.support.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Withdrawing from the wallet to one of the user's bank accounts (added on the way). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /** The main drawer's "withdrawals" item: the service's one withdrawal method, bank transfer, opens at once. */
    private static void openWithdrawal(AppDriver app) {
        app.tap("menu").menu("withdrawals");
    }

    @Test
    public void withdrawToABankAccount() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        // A bank account number that the add form accepts for the first bank, whose numbers start
        // with 0101.
        String account = StandIn.accountNumber();
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        openWithdrawal(app);
        assertEquals("Bs. 980,00", app.text("balance"));

        // the user's bank accounts: none yet, so one is added, in the user's name
        app.tap("bank");
        assertEquals("No tienes cuentas bancarias registradas.", app.text("no_banks"));
        app.tap("add");
        // The add form fills in the holder's identification from the account, with the V- prefix.
        assertEquals("V-" + StandIn.identification(user), app.text("identification"));
        // Item 0 picks the first bank, then the first account type.
        app.tap("bank").item("mylistview", 0).tap("type_account").item("mylistview", 0);
        app.type("number", account).tap("btn_add");
        List<String> accounts = app.rows("banks");
        // Each row shows the bank and the account type, then " | " and the full number.
        assertEquals("Banco Andino CORRIENTE | " + account, accounts.get(0));
        app.item("banks", 0);
        assertEquals("Banco Andino " + account, app.text("bank"));

        app.type("amount", "200,00").type("description", "Gastos del mes").tap("btn_withdrawal");
        // the PIN confirms it, with the commission
        assertEquals(account, app.text("account"));
        assertEquals("Bs. 200,00", app.text("amount"));
        // 7,00 on 200,00, so 207,00 leaves the wallet in all.
        assertEquals("Bs. 7,00", app.text("comm"));
        app.pin(StandIn.PIN);

        assertEquals(string(R.string.pending_deposit), app.text("status"));
        assertEquals("Banco Andino", app.text("bank"));
        // The receipt masks the number: its first four digits, four asterisks, then the digits
        // from index 16 on.
        assertEquals("0101****" + account.substring(16), app.text("account"));
        assertEquals("Gastos del mes", app.text("concept"));
        assertEquals("Bs. 200,00", app.text("amount"));
        app.tap("close");
        app.tap("summary");
        // 980,00 less 200,00 and 7,00 leaves 773,00.
        assertEquals("773,00", app.text("balance"));
    }

    @Test
    public void bankAccountsComePageByPage() {
        String user = StandIn.newCompleteAccount();
        // Eleven accounts, one more than the first page of ten holds.
        StandIn.addBankAccounts(user, 11);
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        openWithdrawal(app);
        app.tap("bank");
        RecyclerView banks = (RecyclerView) app.find("banks");
        List<String> told = new ArrayList<>();
        // Records, as text, each range notification the adapter sends from here on.
        banks.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int count) { told.add("changed " + start + "+" + count); }
            @Override public void onItemRangeInserted(int start, int count) { told.add("inserted " + start + "+" + count); }
            @Override public void onItemRangeRemoved(int start, int count) { told.add("removed " + start + "+" + count); }
        });
        // the end of the first page (10) in sight: the loading row comes, then the next page takes its place
        banks.scrollToPosition(9);
        // rows draws the list, and settle lets the page load finish before the events are read.
        app.rows("banks");
        app.settle();
        // Only two range events are allowed: one row removed at position 10 and one inserted
        // there, leaving the 11 accounts.
        assertEquals(List.of("removed 10+1", "inserted 10+1"), told);
        assertEquals(11, banks.getAdapter().getItemCount());
    }

    @Test
    public void withdrawalIsChecked() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        openWithdrawal(app);
        // With no bank account chosen, the first refusal is the missing account.
        app.tap("btn_withdrawal");
        assertEquals(string(R.string.info_bank_account_select), app.text("info"));

        // adding the bank account: bank, type and number are asked for, and the number must be the bank's
        app.tap("accept_button").tap("bank").tap("add").tap("btn_add");
        assertEquals(string(R.string.info_bank_select), app.text("info"));
        app.tap("accept_button").tap("bank").item("mylistview", 0).tap("btn_add");
        assertEquals(string(R.string.info_bank_type_select), app.text("info"));
        app.tap("accept_button").tap("type_account").item("mylistview", 0).type("number", "123").tap("btn_add");
        assertEquals(string(R.string.info_bank_account_number), app.text("info"));
        // Keeps the digits after the first four but puts another bank's prefix, 0102, in front.
        app.tap("accept_button").type("number", "0102" + StandIn.accountNumber().substring(4)).tap("btn_add");
        assertEquals("El número de cuenta no corresponde al Banco Andino (debe empezar por 0101).", app.text("info"));
        app.tap("accept_button").type("number", StandIn.accountNumber()).tap("btn_add");
        app.item("banks", 0);

        app.tap("btn_withdrawal");
        assertEquals(string(R.string.info_amount_withdrawl), app.text("info"));
        // 2.000,00 is over the 980,00 balance.
        app.tap("accept_button").type("amount", "2.000,00").tap("btn_withdrawal");
        assertEquals(string(R.string.valid_amount_withdrawl), app.text("info"));

        // the service's rules: the method's minimum, the commission must fit in the balance, the PIN must be right
        app.tap("accept_button").type("amount", "50,00").tap("btn_withdrawal");
        assertEquals("El monto mínimo es Bs. 100,00.", app.text("info"));
        app.tap("accept_button").type("amount", "980,00").tap("btn_withdrawal");
        // 980,00 plus its commission of 14,80 is 994,80, more than the 980,00 available.
        assertEquals("Saldo insuficiente. Tu saldo disponible es Bs. 980,00 y la operación requiere Bs. 994,80.",
                app.text("info"));
        app.tap("accept_button").type("amount", "200,00").tap("btn_withdrawal");
        // A PIN that surely differs from StandIn.PIN, so the service refuses it.
        app.pin(StandIn.PIN.equals("000000") ? "111111" : "000000");
        assertEquals("El PIN es incorrecto.", app.text("info"));
        app.tap("accept_button");
        // After every refusal the balance is still 980,00.
        assertEquals("Bs. 980,00", app.text("balance"));
    }
}
