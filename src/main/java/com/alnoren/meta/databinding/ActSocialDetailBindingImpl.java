/*
 * Wires the act_social_detail layout into ActSocialDetailBinding. Static tables map view ids and
 * three include slots to indexes. mapBindings walks the root once into a 30-entry array, and the
 * private constructor passes the entries to the parent positionally. No variables are bound, so
 * the dirty bits track only the three included bindings plus one invalidate-all bit.
 * executeBindings clears the bits and runs each included binding's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach all three included bindings.
 */
package com.alnoren.meta.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnoren.meta.BR;

public class ActSocialDetailBindingImpl extends ActSocialDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 30 matches the slot count given to mapBindings. setIncludes at index 1 says the view in
        // slot 1 (llNote) holds three includes placed in slots 2, 3 and 4, in the order of the
        // names and layout ids listed.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(1, 
            new String[] {"item_social_moment", "item_social_package", "item_social_challenge"},
            new int[] {2, 3, 4},
            new int[] {com.alnoren.meta.R.layout.item_social_moment,
                com.alnoren.meta.R.layout.item_social_package,
                com.alnoren.meta.R.layout.item_social_challenge});
        // Slots 5 to 29 are views found by id. Slot 0 (root) and slot 1 (include container) are
        // located another way, so they are not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alnoren.meta.R.id.refreshLayout, 5);
        sViewsWithIds.put(com.alnoren.meta.R.id.ll_ta, 6);
        sViewsWithIds.put(com.alnoren.meta.R.id.iv_avatar, 7);
        sViewsWithIds.put(com.alnoren.meta.R.id.tv_name, 8);
        sViewsWithIds.put(com.alnoren.meta.R.id.tv_time, 9);
        sViewsWithIds.put(com.alnoren.meta.R.id.tv_delete, 10);
        sViewsWithIds.put(com.alnoren.meta.R.id.tv_content, 11);
        sViewsWithIds.put(com.alnoren.meta.R.id.fl_pic, 12);
        sViewsWithIds.put(com.alnoren.meta.R.id.rv, 13);
        sViewsWithIds.put(com.alnoren.meta.R.id.tv_readNum, 14);
        sViewsWithIds.put(com.alnoren.meta.R.id.rl_comment, 15);
        sViewsWithIds.put(com.alnoren.meta.R.id.v_cLine, 16);
        sViewsWithIds.put(com.alnoren.meta.R.id.tv_comment, 17);
        sViewsWithIds.put(com.alnoren.meta.R.id.rl_like, 18);
        sViewsWithIds.put(com.alnoren.meta.R.id.v_lLine, 19);
        sViewsWithIds.put(com.alnoren.meta.R.id.tv_like, 20);
        sViewsWithIds.put(com.alnoren.meta.R.id.rv2, 21);
        sViewsWithIds.put(com.alnoren.meta.R.id.rl_more, 22);
        sViewsWithIds.put(com.alnoren.meta.R.id.ll_follow, 23);
        sViewsWithIds.put(com.alnoren.meta.R.id.iv_follow, 24);
        sViewsWithIds.put(com.alnoren.meta.R.id.ll_share, 25);
        sViewsWithIds.put(com.alnoren.meta.R.id.ll_comment, 26);
        sViewsWithIds.put(com.alnoren.meta.R.id.edt_comment, 27);
        sViewsWithIds.put(com.alnoren.meta.R.id.ll_like, 28);
        sViewsWithIds.put(com.alnoren.meta.R.id.iv_like, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActSocialDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the parent constructor, because the parent's final fields
        // are filled from the array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActSocialDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 gives one observer slot per included binding, matching the three cases in
        // onFieldChange. Every cast index must match the tables above; e.g. edtComment takes slot
        // 27 because edt_comment was put at 27.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[27]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (com.alnoren.meta.databinding.ItemSocialChallengeBinding) bindings[4]
            , (com.alnoren.meta.databinding.ItemSocialMomentBinding) bindings[2]
            , (com.alnoren.meta.databinding.ItemSocialPackageBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            );
        // Tags on the include container and the root are cleared after mapping. setRootTag then
        // tags the root with this binding, and invalidateAll schedules the first pass.
        this.llNote.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the invalidate-all bit. The per-include bits stay clear because each included
            // binding is invalidated directly below.
            mDirtyFlags = 0x8L;
        }
        layoutMoment.invalidateAll();
        layoutPackage.invalidateAll();
        layoutChallenge.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as this binding's own bits are set or any included binding still
        // has work. The checks run in moment, package, challenge order.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutMoment.hasPendingBindings()) {
            return true;
        }
        if (layoutPackage.hasPendingBindings()) {
            return true;
        }
        if (layoutChallenge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; the method returns true for every id and ignores variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to each included binding, so all of them use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutMoment.setLifecycleOwner(lifecycleOwner);
        layoutPackage.setLifecycleOwner(lifecycleOwner);
        layoutChallenge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the included binding that changed: 0 package, 1 challenge, 2 moment.
        // Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPackage((com.alnoren.meta.databinding.ItemSocialPackageBinding) object, fieldId);
            case 1 :
                return onChangeLayoutChallenge((com.alnoren.meta.databinding.ItemSocialChallengeBinding) object, fieldId);
            case 2 :
                return onChangeLayoutMoment((com.alnoren.meta.databinding.ItemSocialMomentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPackage(com.alnoren.meta.databinding.ItemSocialPackageBinding LayoutPackage, int fieldId) {
        // Only BR._all, meaning the included binding was invalidated as a whole, sets bit 0x1. Any
        // other field id returns false. The two methods below do the same with 0x2 and 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutChallenge(com.alnoren.meta.databinding.ItemSocialChallengeBinding LayoutChallenge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMoment(com.alnoren.meta.databinding.ItemSocialMomentBinding LayoutMoment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bits are cleared first under the lock, so a change that arrives while the included
            // bindings run sets fresh bits instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work now, in the same moment, package, challenge
        // order used elsewhere.
        executeBindingsOn(layoutMoment);
        executeBindingsOn(layoutPackage);
        executeBindingsOn(layoutChallenge);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout_package
        flag 1 (0x2L): layout_challenge
        flag 2 (0x4L): layout_moment
        flag 3 (0x8L): null
    flag mapping end*/
}
