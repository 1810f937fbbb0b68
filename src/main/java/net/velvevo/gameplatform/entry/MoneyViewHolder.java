/*
 * Holds the text and icon views of one face-value row; spinner rows leave iconView unset.
 */
package net.velvevo.gameplatform.entry;

import android.widget.ImageView;
import android.widget.TextView;

final class MoneyViewHolder {
    ImageView iconView;
    TextView nameView;

    private MoneyViewHolder() {
    }

    MoneyViewHolder(byte b) {
        this();
    }
}
