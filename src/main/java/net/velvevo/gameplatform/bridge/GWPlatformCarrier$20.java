/*
 * Callback run when its custom edit text reports a click; it closes the new-banner window, then
 * the banner icon, clearing both overlays while the field is used.
 */
package net.velvevo.gameplatform.bridge;

import net.velvevo.gameplatform.entry.view.CustomEditText$ClickEdittext;

class GWPlatformCarrier$20 implements CustomEditText$ClickEdittext {
    final /* synthetic */ GWPlatformCarrier this$0;

    GWPlatformCarrier$20(GWPlatformCarrier carrier) {
        this.this$0 = carrier;
    }

    @Override // net.velvevo.gameplatform.entry.view.CustomEditText$ClickEdittext
    public void onClickForEdittext() {
        this.this$0.closeNewBannerWin();
        this.this$0.closeBannerIcon();
    }
}
