/*
 * Opens the account SQLite database, creating it if needed, at a fixed file on external storage
 * rather than in the app's private database folder. Class loading computes the directory, waits at
 * most once for storage to be mounted, creates the directory if absent, and only then sets dbPath,
 * so every helper uses the same path. onCreate builds one table of auto-numbered rows, each
 * holding an account name and its password.
 */
package net.velvevo.gameplatform.bridge.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

public final class AccountDbHelper extends SQLiteOpenHelper
{

    public static final String gameDirectory = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getPath()))).append(File.separator).append("gameplatform").toString();
    public static final String dbPath;

    public AccountDbHelper(Context context)
    {
        // The schema version is fixed at 1, and no cursor factory is given.
        super(context, dbPath, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL("create table gw_accls(id integer primary key autoincrement,gw_acc varchar,gw_psw varchar)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
    }

    static 
    {
        // Wait once, briefly, for external storage to be mounted; stop waiting if interrupted
        do
        {
            // "mounted" is the state string Environment reports when external storage is present
            // with read and write access.
            if (Environment.getExternalStorageState().equals("mounted"))
            {
                break;
            }
            try
            {
                Thread.sleep(500L);
            }
            catch (InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
                break;
            }
        } while (false);
        File file = new File(gameDirectory);
        if (!file.exists())
        {
            file.mkdirs();
        }
        // For example, with external storage at /sdcard the path becomes
        // /sdcard/gameplatform/accls.db.
        dbPath = (new StringBuilder(String.valueOf(gameDirectory))).append(File.separator).append("accls.db").toString();
    }
}
