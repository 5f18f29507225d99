/*
 * Checks the wallet. Each test gets a fresh backend with the seeded bills and opens the wallet
 * from the driver's tab; afterwards the socket service and backend stop. withdraw drives the
 * withdrawal form end to end: it picks a bank, picks a place on two levels of the place list,
 * enters the amount and login password, and presses submit. The tests then read the toast, the
 * form, the bills or the balance to check the server's rules.
 */
package anda.travel.driver.module.main.mine.wallet;

import static anda.travel.driver.module.main.mine.SignedIn.tap;
import static anda.travel.driver.module.main.mine.SignedIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.SignedIn;
import anda.travel.driver.module.main.mine.wallet.bill.BillActivity;
import anda.travel.driver.module.main.mine.wallet.rules.RulesActivity;
import anda.travel.driver.module.main.mine.wallet.selectbank.SelectBankActivity;
import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import anda.travel.driver.module.order.address.CitiesActivity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import start.AppRunner;

/**
 * The wallet of 13800000001, whose seeded bills sum to 222.90, none of them a withdrawal
 * of today.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * A fresh runner for each test, set by openWallet.
     */
    private AppRunner runner;

    /** Each test starts from the seeded bills. */
    @Before
    public void openWallet() throws IOException {
        Backend.start();
        runner = SignedIn.signIn("13800000001", "123456");
        tap(runner, R.id.tv_wallet);
        runner.await(MyWalletActivity.class, 5000);
    }

    @After
    public void stop() {
        SignedIn.stop(runner);
        Backend.stop();
    }

    /** Fills the withdrawal form to a bank card (account prefilled), picking bank and city. */
    private WithdrawalActivity withdraw(String amount) {
        tap(runner, R.id.tv_withdrawal);
        WithdrawalActivity withdrawal = runner.await(WithdrawalActivity.class, 5000);
        runner.run(500);
        tap(runner, R.id.tv_bank);
        RecyclerView banks = runner.await(SelectBankActivity.class, 5000).findViewById(R.id.recycler_view);
        runner.run(500);
        // Picks the second bank row; the form then shows the bank asserted in the first test.
        banks.getChildAt(1).performClick();
        runner.await(WithdrawalActivity.class, 5000);
        tap(runner, R.id.tv_bank_city);
        ListView places = runner.await(CitiesActivity.class, 5000).findViewById(R.id.list_view);
        runner.run(500);
        // Clicks the first row twice, once for each level of the place list; the second click
        // returns to the form.
        places.performItemClick(null, 0, 0);
        places.performItemClick(null, 0, 0);
        runner.await(WithdrawalActivity.class, 5000);
        ((EditText) withdrawal.findViewById(R.id.et_withdrawal_money)).setText(amount);
        ((EditText) withdrawal.findViewById(R.id.et_login_password)).setText("123456");
        // Returns without waiting for a result; callers read the toast.
        tap(runner, R.id.btn_withdrawal);
        return withdrawal;
    }

    @Test
    public void theBalanceIsTheSumOfTheBillsAndNoMoreCanBeWithdrawn() {
        // 222.90 is the sum of the seeded bills, so asking for 300 goes over it.
        assertEquals("222.90", text(runner.current(), R.id.tv_balance));
        WithdrawalActivity withdrawal = withdraw("300");
        assertEquals("可提现金额 222.90元", text(withdrawal, R.id.tv_can_be_withdrawal_amount));
        assertEquals("6222021202041234567", text(withdrawal, R.id.et_withdrawal_account));
        assertEquals("中国工商银行", text(withdrawal, R.id.tv_bank));
        assertEquals("浙江省杭州市", text(withdrawal, R.id.tv_bank_city));
        assertEquals("提现金额超过可提现金额", ShadowToast.getTextOfLatestToast());
        // The refused request leaves the form as the current screen.
        assertTrue(runner.current() instanceof WithdrawalActivity);
        // What can be withdrawn: the rules.
        tap(runner, R.id.tv_can_be_withdrawal_amount);
        assertTrue(AppRunner.texts(runner.await(RulesActivity.class, 5000)).contains("提现次数"));
    }

    @Test
    public void anAmountBelowTheRulesMinimumOrNoNumberIsRefused() {
        WithdrawalActivity withdrawal = withdraw("5");
        assertEquals("单笔提现不低于10元", ShadowToast.getTextOfLatestToast());
        // A lone point is no amount: refused, also after the payout tab changes.
        ((EditText) withdrawal.findViewById(R.id.et_withdrawal_money)).setText(".");
        // Switching the payout tab must not drop the check on the amount still in the box.
        tap(runner, R.id.rl_withdrawal_to_the_zhifubao);
        tap(runner, R.id.btn_withdrawal);
        assertEquals("提现金额须大于0", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.current() instanceof WithdrawalActivity);
    }

    @Test
    public void aWithdrawalBecomesABillLowersTheBalanceAndIsTheOnlyOneOfTheDay() {
        withdraw("100");
        // A successful request opens the bills list, where the withdrawal shows as a bank-card
        // entry of -100.00.
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        BillActivity bills = runner.await(BillActivity.class, 5000);
        runner.run(500);
        assertTrue(AppRunner.texts(bills).contains("提现到银行卡"));
        assertTrue(AppRunner.texts(bills).contains("-100.00"));
        bills.finish();
        runner.run(500);
        // 222.90 - 100.00 = 122.90; the wallet shows the lowered balance once the bills screen
        // closes.
        assertEquals("122.90", text(runner.await(MyWalletActivity.class, 5000), R.id.tv_balance));

        // A second request on the same day is refused by the once-a-day rule, even though 20 is
        // within 122.90.
        withdraw("20");
        assertEquals("每天可提现1次，请明天再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBillsOfAWeekAreTheDaysOfItsRange() {
        tap(runner, R.id.tv_bill);
        BillActivity bills = runner.await(BillActivity.class, 5000);
        runner.run(500);
        // Switches to the week view, whose range reads as two dates joined by " ~ ".
        tap(runner, R.id.tv_switch);
        String range = ((TextView) bills.findViewById(R.id.switch_table).findViewById(R.id.tv_date)).getText().toString();
        assertTrue(range, range.matches("\\d{4}-\\d{2}-\\d{2} ~ \\d{4}-\\d{2}-\\d{2}"));
        // Today's income is in this week; the withdrawal of ten days ago is not.
        assertTrue(AppRunner.texts(bills).contains("+35.50"));
        assertFalse(AppRunner.texts(bills).contains("-50.00"));
    }
}
