/*
 * Wires the social feed item layout. It resolves 32 view slots, seven of them included layouts,
 * and forwards each step of the binding's lifecycle to those seven children. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding first and
 * then on each child. onFieldChange turns a change reported for a child into one bit of the shared
 * mDirtyFlags. This binding has no variables of its own, so executeBindings does no view work here
 * beyond running the children's bindings.
 */
package com.alnoren.meta.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public class ItemSocialBindingImpl extends ItemSocialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 32 is the slot count. setIncludes says that the view in slot 1, llRoot, contains the
        // seven includes. They land in slots 2 to 8 in the listed order, each with its layout
        // resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"item_social_vote", "item_social_market", "item_social_found", "item_social_moment", "item_social_package", "item_social_challenge", "layout_social_relation"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {com.alnoren.meta.R.layout.item_social_vote, com.alnoren.meta.R.layout.item_social_market, com.alnoren.meta.R.layout.item_social_found, com.alnoren.meta.R.layout.item_social_moment, com.alnoren.meta.R.layout.item_social_package, com.alnoren.meta.R.layout.item_social_challenge, com.alnoren.meta.R.layout.layout_social_relation});
        // Plain views with ids take slots 9 to 31. Slot 0 is the root FrameLayout, which is passed
        // on as rlRoot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.tv_delete, 12);
        sViewsWithIds.put(R.id.tv_content, 13);
        sViewsWithIds.put(R.id.fl_pic, 14);
        sViewsWithIds.put(R.id.rv, 15);
        sViewsWithIds.put(R.id.iv_single, 16);
        sViewsWithIds.put(R.id.tv_readNum, 17);
        sViewsWithIds.put(R.id.ll_like, 18);
        sViewsWithIds.put(R.id.iv_like, 19);
        sViewsWithIds.put(R.id.tv_like, 20);
        sViewsWithIds.put(R.id.ll_comment, 21);
        sViewsWithIds.put(R.id.tv_comment, 22);
        sViewsWithIds.put(R.id.fl_likeUser, 23);
        sViewsWithIds.put(R.id.tv_commenter, 24);
        sViewsWithIds.put(R.id.ll_commentList, 25);
        sViewsWithIds.put(R.id.rv_comment, 26);
        sViewsWithIds.put(R.id.rl_more, 27);
        sViewsWithIds.put(R.id.ll_follow, 28);
        sViewsWithIds.put(R.id.iv_follow, 29);
        sViewsWithIds.put(R.id.tv_follow, 30);
        sViewsWithIds.put(R.id.ll_share, 31);
    }

    public ItemSocialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills all 32 slots, including a child binding for
        // each include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ItemSocialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per included binding, matching onFieldChange ids 0 to 6. The
        // casts follow the superclass parameter order; for example, layoutVote comes from slot 2
        // and rlRoot from slot 0.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (com.alnoren.meta.databinding.ItemSocialChallengeBinding) bindings[7]
            , (com.alnoren.meta.databinding.ItemSocialFoundBinding) bindings[4]
            , (com.alnoren.meta.databinding.ItemSocialMarketBinding) bindings[3]
            , (com.alnoren.meta.databinding.ItemSocialMomentBinding) bindings[5]
            , (com.alnoren.meta.databinding.ItemSocialPackageBinding) bindings[6]
            , (com.alnoren.meta.databinding.LayoutSocialRelationBinding) bindings[8]
            , (com.alnoren.meta.databinding.ItemSocialVoteBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags on both the outer FrameLayout and the LinearLayout that holds the
        // includes, before the root is tagged with this binding.
        this.llRoot.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, this binding's own bit. Bits 0x1 to 0x40 for the children stay
                // clear, because each child is invalidated directly below.
                mDirtyFlags = 0x80L;
        }
        // Each child keeps its own dirty state, so each must be invalidated here for a full
        // refresh to reach the included views.
        layoutVote.invalidateAll();
        layoutMarket.invalidateAll();
        layoutFound.invalidateAll();
        layoutMoment.invalidateAll();
        layoutPackage.invalidateAll();
        layoutChallenge.invalidateAll();
        layoutRelation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags first, then each child in the same order as invalidateAll,
        // and returns true at the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutVote.hasPendingBindings()) {
            return true;
        }
        if (layoutMarket.hasPendingBindings()) {
            return true;
        }
        if (layoutFound.hasPendingBindings()) {
            return true;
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
        if (layoutRelation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to every child, so the included layouts follow the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutVote.setLifecycleOwner(lifecycleOwner);
        layoutMarket.setLifecycleOwner(lifecycleOwner);
        layoutFound.setLifecycleOwner(lifecycleOwner);
        layoutMoment.setLifecycleOwner(lifecycleOwner);
        layoutPackage.setLifecycleOwner(lifecycleOwner);
        layoutChallenge.setLifecycleOwner(lifecycleOwner);
        layoutRelation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing anything, because this binding declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the child and matches the flag bit shifted by that id. For example,
        // id 3 goes to onChangeLayoutMarket, which sets 1L << 3 = 0x8. Ids outside 0 to 6 return
        // false and leave the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPackage((com.alnoren.meta.databinding.ItemSocialPackageBinding) object, fieldId);
            case 1 :
                return onChangeLayoutChallenge((com.alnoren.meta.databinding.ItemSocialChallengeBinding) object, fieldId);
            case 2 :
                return onChangeLayoutRelation((com.alnoren.meta.databinding.LayoutSocialRelationBinding) object, fieldId);
            case 3 :
                return onChangeLayoutMarket((com.alnoren.meta.databinding.ItemSocialMarketBinding) object, fieldId);
            case 4 :
                return onChangeLayoutVote((com.alnoren.meta.databinding.ItemSocialVoteBinding) object, fieldId);
            case 5 :
                return onChangeLayoutFound((com.alnoren.meta.databinding.ItemSocialFoundBinding) object, fieldId);
            case 6 :
                return onChangeLayoutMoment((com.alnoren.meta.databinding.ItemSocialMomentBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeLayoutPackage(com.alnoren.meta.databinding.ItemSocialPackageBinding LayoutPackage, int fieldId) {
        // Any other fieldId returns false and sets nothing, so the flag is raised only for
        // whole-binding changes. The other six handlers follow the same pattern, each with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutChallenge(com.alnoren.meta.databinding.ItemSocialChallengeBinding LayoutChallenge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRelation(com.alnoren.meta.databinding.LayoutSocialRelationBinding LayoutRelation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMarket(com.alnoren.meta.databinding.ItemSocialMarketBinding LayoutMarket, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVote(com.alnoren.meta.databinding.ItemSocialVoteBinding LayoutVote, int fieldId) {
        // Bit 4 (0x10) belongs to the vote child, matching its local field id 4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFound(com.alnoren.meta.databinding.ItemSocialFoundBinding LayoutFound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMoment(com.alnoren.meta.databinding.ItemSocialMomentBinding LayoutMoment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are reset under the lock before the children run, so a change reported while they
        // execute sets a fresh bit instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings in include order, from vote to
        // relation.
        executeBindingsOn(layoutVote);
        executeBindingsOn(layoutMarket);
        executeBindingsOn(layoutFound);
        executeBindingsOn(layoutMoment);
        executeBindingsOn(layoutPackage);
        executeBindingsOn(layoutChallenge);
        executeBindingsOn(layoutRelation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPackage
        flag 1 (0x2L): layoutChallenge
        flag 2 (0x4L): layoutRelation
        flag 3 (0x8L): layoutMarket
        flag 4 (0x10L): layoutVote
        flag 5 (0x20L): layoutFound
        flag 6 (0x40L): layoutMoment
        flag 7 (0x80L): null
    flag mapping end*/
}
