/*
 * Reads and writes account passwords in the gw_accls table. Each method opens its own database
 * through a new AccountDbHelper, runs one statement with bound ? arguments, and closes the
 * database before returning. No connection is held between calls.
 */
package net.velvevo.gameplatform.bridge.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class AccountStore
{

    private Context appContext;

    public AccountStore(Context context)
    {
        appContext = context;
    }

    public final String queryPassword(String s)
    {
        SQLiteDatabase sqlitedatabase = (new AccountDbHelper(appContext)).getReadableDatabase();
        Cursor cursor = sqlitedatabase.rawQuery("select * from gw_accls where gw_acc=?", new String[] {
            s
        });
        String s1 = null;
        // Only the first matching row is read, and null is returned when the account has no row.
        if (cursor.moveToFirst())
        {
            s1 = cursor.getString(cursor.getColumnIndex("gw_psw"));
        }
        cursor.close();
        sqlitedatabase.close();
        return s1;
    }

    public final void savePassword(String s, String s1)
    {
        SQLiteDatabase sqlitedatabase = (new AccountDbHelper(appContext)).getWritableDatabase();
        // Always inserts a new row, even when the account already exists, so one account can end
        // up with several rows.
        sqlitedatabase.execSQL("insert into gw_accls (gw_acc, gw_psw) values(?,?)", new Object[] {
            s, s1
        });
        sqlitedatabase.close();
    }

    public final void updatePassword(String s, String s1)
    {
        SQLiteDatabase sqlitedatabase = (new AccountDbHelper(appContext)).getWritableDatabase();
        // Arguments are bound in placeholder order, the new password s1 first and the account s
        // second; every row for that account changes, and nothing happens if it has none.
        sqlitedatabase.execSQL("update gw_accls set gw_psw=? where gw_acc=?", new Object[] {
            s1, s
        });
        sqlitedatabase.close();
    }
}
