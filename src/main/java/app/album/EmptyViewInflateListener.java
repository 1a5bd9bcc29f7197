/*
 * Sets up RecentFragment's empty-state view when its ViewStub inflates. The view's button gets the
 * go-to-enhance label and, on click, requests storage permission with EnhanceNavAction as the
 * follow-up. That action selects ENHANCE in the shared EditViewModel. It then navigates to the
 * album screen if the enhance intro was already shown, otherwise to the intro screen.
 */
package app.album;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.effect.EffectMode;
import app.image.VipPrefs;
import app.viewmodel.EditViewModel;

import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;
import com.photo.fix.color.enhancepics.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyViewInflateListener implements ViewStub.OnInflateListener {
    public final RecentFragment recentFragment;

    public EmptyViewInflateListener(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override // android.view.ViewStub.OnInflateListener
    public final void onInflate(ViewStub viewStub, View view) {
        // The inflated layout must contain a TextView with id button, or the cast or setText
        // fails.
        TextView textView = (TextView) view.findViewById(R.id.button);
        textView.setText(R.string.btn_goto_enhance);
        textView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                app.permission.PermissionManager.requestStorage(EmptyViewInflateListener.this.recentFragment, new EnhanceNavAction());
            }
        });
    }

    public final class EnhanceNavAction extends Lambda<Unit> implements Function0<Unit> {
        EnhanceNavAction() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Unit invoke() {
            ((EditViewModel) EmptyViewInflateListener.this.recentFragment.mainViewModelDelegate.getValue()).selectedType.setValue(EffectMode.ENHANCE);
            // The mode is set before this check, so it is already ENHANCE when either destination
            // opens.
            if (VipPrefs.INSTANCE.isIntroShown(EffectMode.ENHANCE)) {
                androidx.navigation.fragment.NavHostFragment.findNavController(EmptyViewInflateListener.this.recentFragment).navigate(R.id.action_recentFrament_to_albumFragment, null);
            } else {
                androidx.navigation.fragment.NavHostFragment.findNavController(EmptyViewInflateListener.this.recentFragment).navigate(R.id.action_recentFrament_to_introduceFragment, null);
            }
            return Unit.INSTANCE;
        }
    }
}
