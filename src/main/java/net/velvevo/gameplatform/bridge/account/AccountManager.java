/*
 * Thin front for account password storage: the constructor builds one AccountStore from the given
 * context, and each method forwards its arguments unchanged to it.
 */
package net.velvevo.gameplatform.bridge.account;

import android.content.Context;

public final class AccountManager
{

    private Context context;
    private AccountStore accountStore;

    public AccountManager(Context context1)
    {
        context = context1;
        accountStore = new AccountStore(context);
    }

    public final String queryPassword(String s)
    {
        return accountStore.queryPassword(s);
    }

    public final void savePassword(String s, String s1)
    {
        accountStore.savePassword(s, s1);
    }

    /**
     * s is the account name and s1 the new password, the same order AccountStore expects.
     */
    public final void updatePassword(String s, String s1)
    {
        accountStore.updatePassword(s, s1);
    }
}
