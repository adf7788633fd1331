/*
 * Abstract binding base for the profile screen. It holds final references to each row's container,
 * value text and trailing icon, to the two photo views and divider lines, and to a bindable
 * UserInfoViewModel. The concrete binding calls the constructor once with the inflated root and
 * every view in parameter order. The constructor forwards the root to ViewDataBinding before
 * storing each view.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.mine.viewmodel.UserInfoViewModel;

/**
 * Base for the profile screen (activity_userinfo): the avatar row and one row per editable field.
 */
public abstract class ActivityUserinfoBinding extends ViewDataBinding {

    /**
     * There is one *Row icon each for discipline, grade, identity, name, recommend, school and
     * sex. Of these, recommend has no rl* container or tv* text field in this class.
     */
    @NonNull
    public final AppCompatImageView ivDisciplineRow;
    @NonNull
    public final AppCompatImageView ivGradeRow;
    @NonNull
    public final AppCompatImageView ivIdentityRow;
    @NonNull
    public final AppCompatImageView ivNameRow;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final ImageView ivPhotoWhite;
    @NonNull
    public final AppCompatImageView ivRecommendRow;
    @NonNull
    public final AppCompatImageView ivSchoolRow;
    @NonNull
    public final AppCompatImageView ivSexRow;
    /**
     * By naming, each rl* container pairs with the tv* text of the same suffix, so rlGrade goes
     * with tvGrade. rlEditPhoto and rlTitlebar have no text partner.
     */
    @NonNull
    public final RelativeLayout rlDiscipline;
    @NonNull
    public final RelativeLayout rlEditPhoto;
    @NonNull
    public final RelativeLayout rlGrade;
    @NonNull
    public final RelativeLayout rlIdentity;
    @NonNull
    public final RelativeLayout rlName;
    @NonNull
    public final RelativeLayout rlSchool;
    @NonNull
    public final RelativeLayout rlSex;
    @NonNull
    public final RelativeLayout rlTitlebar;
    @NonNull
    public final AppCompatTextView tvDiscipline;
    @NonNull
    public final AppCompatTextView tvGrade;
    @NonNull
    public final AppCompatTextView tvIdentity;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvSchool;
    @NonNull
    public final AppCompatTextView tvSex;
    @NonNull
    public final View viewLineOne;
    @NonNull
    public final View viewLineTwo;

    @Bindable
    protected UserInfoViewModel mViewModel;

    /**
     * Views are matched by position, not by name. A concrete binding that swaps two arguments of
     * the same type, such as tvName and tvSchool, still compiles but fills the wrong field.
     */
    protected ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivDisciplineRow, AppCompatImageView ivGradeRow, AppCompatImageView ivIdentityRow,
            AppCompatImageView ivNameRow, ImageView ivPhoto, ImageView ivPhotoWhite, AppCompatImageView ivRecommendRow,
            AppCompatImageView ivSchoolRow, AppCompatImageView ivSexRow, RelativeLayout rlDiscipline,
            RelativeLayout rlEditPhoto, RelativeLayout rlGrade, RelativeLayout rlIdentity, RelativeLayout rlName,
            RelativeLayout rlSchool, RelativeLayout rlSex, RelativeLayout rlTitlebar, AppCompatTextView tvDiscipline,
            AppCompatTextView tvGrade, AppCompatTextView tvIdentity, AppCompatTextView tvName,
            AppCompatTextView tvSchool, AppCompatTextView tvSex, View viewLineOne, View viewLineTwo) {
        // This call must precede the field assignments. ViewDataBinding records the root and the
        // number of observed fields here.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDisciplineRow = ivDisciplineRow;
        this.ivGradeRow = ivGradeRow;
        this.ivIdentityRow = ivIdentityRow;
        this.ivNameRow = ivNameRow;
        this.ivPhoto = ivPhoto;
        this.ivPhotoWhite = ivPhotoWhite;
        this.ivRecommendRow = ivRecommendRow;
        this.ivSchoolRow = ivSchoolRow;
        this.ivSexRow = ivSexRow;
        this.rlDiscipline = rlDiscipline;
        this.rlEditPhoto = rlEditPhoto;
        this.rlGrade = rlGrade;
        this.rlIdentity = rlIdentity;
        this.rlName = rlName;
        this.rlSchool = rlSchool;
        this.rlSex = rlSex;
        this.rlTitlebar = rlTitlebar;
        this.tvDiscipline = tvDiscipline;
        this.tvGrade = tvGrade;
        this.tvIdentity = tvIdentity;
        this.tvName = tvName;
        this.tvSchool = tvSchool;
        this.tvSex = tvSex;
        this.viewLineOne = viewLineOne;
        this.viewLineTwo = viewLineTwo;
    }
}
