/*
 * Receives the recharge fragments' initialization callbacks and wires their results into
 * RechargeActivity. fragmentInitFinsh stores the title fragment, with the activity as its context,
 * along with its root view and the details fragment. fragmentViewInitFinsh later takes the new
 * details view and rebuilds the activity's views for the given fragment id. It then either fetches
 * payment data or redisplays it. It calls into currentDetailsFragment, which fragmentInitFinsh
 * sets.
 */
package net.velvevo.gameplatform.entry;

import android.app.Fragment;
import android.view.View;

import net.velvevo.gameplatform.rechange.fragment.DetailsFragment;
import net.velvevo.gameplatform.rechange.fragment.OnInitFinsh;
import net.velvevo.gameplatform.rechange.fragment.TitlesFragment;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.ResourceUtil;

final class RechargeFragmentInitListener implements OnInitFinsh {
    final RechargeActivity activity;

    RechargeFragmentInitListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void fragmentInitFinsh(Fragment frList, Fragment backFrament) {
        this.activity.tf = (TitlesFragment) frList;
        this.activity.tf.setContext(this.activity);
        this.activity.tfRootView = frList.getView();
        this.activity.currentDetailsFragment = (DetailsFragment) backFrament;
    }

    @Override
    public final void fragmentViewInitFinsh(View fragmentRootView, int newFragmentId) {
        Logger2.log(2, "fragmentViewInitFinsh ");
        Logger2.log(2, "curFragment_id : " + this.activity.curFragment_id + "  fragmentId :  " + newFragmentId);
        this.activity.dfRootView = fragmentRootView;
        this.activity.setView();
        this.activity.curFragment_id = newFragmentId;
        // Ids 1 and 3 get extra view and listener setup; any other id gets only setView.
        if (newFragmentId == 1) {
            this.activity.setView_airplay();
            this.activity.setListener_airplay();
        } else if (newFragmentId == 3) {
            this.activity.setView_phone_card();
            this.activity.setListener_phone_card();
        }
        // With tmpPosMark at -1, a sending notice is posted and the payment task is started; any
        // other value only posts message 204 and sends no new request.
        if (this.activity.tmpPosMark == -1) {
            this.activity.postMessage(1, this.activity.getString(ResourceUtil.stringId(this.activity, "sending")));
            this.activity.getPaymentTask();
        } else {
            Logger2.log(2, "S SHOW_PAYMENT  11");
            this.activity.postMessage(204);
        }
        // The checkbox state kept on the activity is applied again to the details fragment after
        // each view init.
        this.activity.currentDetailsFragment.swtichCheckbox(this.activity.checkBOXischeck);
    }
}
