/*
 * Maps Android layout resource ids and root-view tags to data-binding classes for the layouts in
 * this module, and maps binding-variable ids back to their names. A layout id first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a small local number from 1 to 63. getDataBinder
 * then switches on that number, checks the root view's tag against the one string expected for
 * that layout, and constructs the matching binding. getLayoutId works the other way, from a tag
 * string to a layout resource id, using InnerLayoutIdLookup, while convertBrIdToString reads names
 * from InnerBrLookup. All three tables are static, filled once in static initializers and only
 * read afterwards, and collectDependencies returns the other mappers this one is listed alongside.
 */
package com.obdera.g12emobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.databinding.ActivityAboutMeBindingImpl;
import com.obdera.g12emobile.databinding.ActivityAddMemberBindingImpl;
import com.obdera.g12emobile.databinding.ActivityAudioResourceLayoutBindingImpl;
import com.obdera.g12emobile.databinding.ActivityDocumentResourceLayoutBindingImpl;
import com.obdera.g12emobile.databinding.ActivityDoubleTeacherVideoCourseBindingImpl;
import com.obdera.g12emobile.databinding.ActivityDoubleTeacherVideoResourceBindingImpl;
import com.obdera.g12emobile.databinding.ActivityEditUserItemBindingImpl;
import com.obdera.g12emobile.databinding.ActivityFeedbackBindingImpl;
import com.obdera.g12emobile.databinding.ActivityFillInfoBindingImpl;
import com.obdera.g12emobile.databinding.ActivityLookHistoryBindingImpl;
import com.obdera.g12emobile.databinding.ActivityLookUpMemberBindingImpl;
import com.obdera.g12emobile.databinding.ActivityMyKnowledgeVideoListBindingImpl;
import com.obdera.g12emobile.databinding.ActivityMySettingBindingImpl;
import com.obdera.g12emobile.databinding.ActivityNewTaskBindingImpl;
import com.obdera.g12emobile.databinding.ActivityNewThemeBindingImpl;
import com.obdera.g12emobile.databinding.ActivityTaskDetalBindingImpl;
import com.obdera.g12emobile.databinding.ActivityThemeDetailBindingImpl;
import com.obdera.g12emobile.databinding.ActivityThemeListBindingImpl;
import com.obdera.g12emobile.databinding.ActivityUserinfoBindingImpl;
import com.obdera.g12emobile.databinding.ActivityVideoDanmuBindingImpl;
import com.obdera.g12emobile.databinding.ActivityVideoPlayBindingImpl;
import com.obdera.g12emobile.databinding.ActivityVideoResourceLayoutBindingImpl;
import com.obdera.g12emobile.databinding.DoubleTeachItemBannerBindingImpl;
import com.obdera.g12emobile.databinding.FragmentUniversityBindingImpl;
import com.obdera.g12emobile.databinding.HomeDoubleSchoolListBindingImpl;
import com.obdera.g12emobile.databinding.HomeDoubleTeachSpecialCourseBindingImpl;
import com.obdera.g12emobile.databinding.HomeFragmentBindingImpl;
import com.obdera.g12emobile.databinding.HomeItemBannerBindingImpl;
import com.obdera.g12emobile.databinding.HomeItemCourseWithPhaseBindingImpl;
import com.obdera.g12emobile.databinding.HomeItemInformationBindingImpl;
import com.obdera.g12emobile.databinding.HomeItemLiveVideoBindingImpl;
import com.obdera.g12emobile.databinding.HomeItemRecommendBindingImpl;
import com.obdera.g12emobile.databinding.HomeItemRenminUnivercityCourseBindingImpl;
import com.obdera.g12emobile.databinding.HomeTopTabDoubleteachFragmentBindingImpl;
import com.obdera.g12emobile.databinding.HomeTopTabFragmentBindingImpl;
import com.obdera.g12emobile.databinding.ItemAddMemberBindingImpl;
import com.obdera.g12emobile.databinding.ItemDoubleCourselistBindingImpl;
import com.obdera.g12emobile.databinding.ItemDoubleCourselistCourseBindingImpl;
import com.obdera.g12emobile.databinding.ItemFeedbackPicBindingImpl;
import com.obdera.g12emobile.databinding.ItemKnowledgeVideoInfoBindingImpl;
import com.obdera.g12emobile.databinding.ItemLookUpMemberBindingImpl;
import com.obdera.g12emobile.databinding.ItemLookUpMemberDescBindingImpl;
import com.obdera.g12emobile.databinding.ItemNewLookPlayerBindingImpl;
import com.obdera.g12emobile.databinding.ItemSecondBigShotCourseBindingImpl;
import com.obdera.g12emobile.databinding.ItemSecondHomeRecommendBindingImpl;
import com.obdera.g12emobile.databinding.ItemSecondPhaseCourseBindingImpl;
import com.obdera.g12emobile.databinding.ItemSecondRendaUniversityCourseBindingImpl;
import com.obdera.g12emobile.databinding.ItemSecondResourceAboutBindingImpl;
import com.obdera.g12emobile.databinding.ItemSecondSchoolBindingImpl;
import com.obdera.g12emobile.databinding.ItemSecondToyouRecommendBindingImpl;
import com.obdera.g12emobile.databinding.ItemTaskBindingImpl;
import com.obdera.g12emobile.databinding.ItemThemeLayoutBindingImpl;
import com.obdera.g12emobile.databinding.ItemVideoKnowledgePointBindingImpl;
import com.obdera.g12emobile.databinding.MineFragmentBindingImpl;
import com.obdera.g12emobile.databinding.ResearchPlatformFragmentBindingImpl;
import com.obdera.g12emobile.databinding.ResourceItemCourceBindingImpl;
import com.obdera.g12emobile.databinding.ResourceItemInfoBindingImpl;
import com.obdera.g12emobile.databinding.ResourceItemResourceAboutBindingImpl;
import com.obdera.g12emobile.databinding.ResourceItemSpecialBindingImpl;
import com.obdera.g12emobile.databinding.TaskFragmentBindingImpl;
import com.obdera.g12emobile.databinding.TaskItemBindingImpl;
import com.obdera.g12emobile.databinding.TaskItemCommentBindingImpl;
import com.obdera.g12emobile.databinding.VideoItemCommentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses DataBinderMapper so the data-binding runtime can ask it for bindings by layout id or
 * tag. Each layout handled here has to appear in four places that must agree: a LAYOUT_ constant,
 * a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the first getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If a layout has a constant and a put but no switch case, getDataBinder
 * returns null for it. If its tag entry is absent, getLayoutId returns 0 for that tag even though
 * binding still succeeds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not one of these layouts", so a layout given the constant 0
   * could never reach its switch case.
   */
  private static final int LAYOUT_ACTIVITYABOUTME = 1;

  /**
   * Each following constant is one more than the one before, in the same order as the layout
   * names, so the values run from 1 to 63 with no gaps or repeats. A repeated value would give two
   * switch cases the same label, which the compiler rejects.
   */
  private static final int LAYOUT_ACTIVITYADDMEMBER = 2;

  private static final int LAYOUT_ACTIVITYAUDIORESOURCELAYOUT = 3;

  private static final int LAYOUT_ACTIVITYDOCUMENTRESOURCELAYOUT = 4;

  private static final int LAYOUT_ACTIVITYDOUBLETEACHERVIDEOCOURSE = 5;

  private static final int LAYOUT_ACTIVITYDOUBLETEACHERVIDEORESOURCE = 6;

  private static final int LAYOUT_ACTIVITYEDITUSERITEM = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYFILLINFO = 9;

  private static final int LAYOUT_ACTIVITYLOOKHISTORY = 10;

  private static final int LAYOUT_ACTIVITYLOOKUPMEMBER = 11;

  private static final int LAYOUT_ACTIVITYMYKNOWLEDGEVIDEOLIST = 12;

  private static final int LAYOUT_ACTIVITYMYSETTING = 13;

  private static final int LAYOUT_ACTIVITYNEWTASK = 14;

  private static final int LAYOUT_ACTIVITYNEWTHEME = 15;

  private static final int LAYOUT_ACTIVITYTASKDETAL = 16;

  private static final int LAYOUT_ACTIVITYTHEMEDETAIL = 17;

  private static final int LAYOUT_ACTIVITYTHEMELIST = 18;

  private static final int LAYOUT_ACTIVITYUSERINFO = 19;

  private static final int LAYOUT_ACTIVITYVIDEODANMU = 20;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 21;

  private static final int LAYOUT_ACTIVITYVIDEORESOURCELAYOUT = 22;

  private static final int LAYOUT_DOUBLETEACHITEMBANNER = 23;

  private static final int LAYOUT_FRAGMENTUNIVERSITY = 24;

  private static final int LAYOUT_HOMEDOUBLESCHOOLLIST = 25;

  private static final int LAYOUT_HOMEDOUBLETEACHSPECIALCOURSE = 26;

  private static final int LAYOUT_HOMEFRAGMENT = 27;

  private static final int LAYOUT_HOMEITEMBANNER = 28;

  private static final int LAYOUT_HOMEITEMCOURSEWITHPHASE = 29;

  private static final int LAYOUT_HOMEITEMINFORMATION = 30;

  private static final int LAYOUT_HOMEITEMLIVEVIDEO = 31;

  private static final int LAYOUT_HOMEITEMRECOMMEND = 32;

  private static final int LAYOUT_HOMEITEMRENMINUNIVERCITYCOURSE = 33;

  private static final int LAYOUT_HOMETOPTABDOUBLETEACHFRAGMENT = 34;

  private static final int LAYOUT_HOMETOPTABFRAGMENT = 35;

  private static final int LAYOUT_ITEMADDMEMBER = 36;

  private static final int LAYOUT_ITEMDOUBLECOURSELIST = 37;

  private static final int LAYOUT_ITEMDOUBLECOURSELISTCOURSE = 38;

  private static final int LAYOUT_ITEMFEEDBACKPIC = 39;

  private static final int LAYOUT_ITEMKNOWLEDGEVIDEOINFO = 40;

  private static final int LAYOUT_ITEMLOOKUPMEMBER = 41;

  private static final int LAYOUT_ITEMLOOKUPMEMBERDESC = 42;

  private static final int LAYOUT_ITEMNEWLOOKPLAYER = 43;

  private static final int LAYOUT_ITEMSECONDBIGSHOTCOURSE = 44;

  private static final int LAYOUT_ITEMSECONDHOMERECOMMEND = 45;

  private static final int LAYOUT_ITEMSECONDPHASECOURSE = 46;

  private static final int LAYOUT_ITEMSECONDRENDAUNIVERSITYCOURSE = 47;

  private static final int LAYOUT_ITEMSECONDRESOURCEABOUT = 48;

  private static final int LAYOUT_ITEMSECONDSCHOOL = 49;

  private static final int LAYOUT_ITEMSECONDTOYOURECOMMEND = 50;

  private static final int LAYOUT_ITEMTASK = 51;

  private static final int LAYOUT_ITEMTHEMELAYOUT = 52;

  private static final int LAYOUT_ITEMVIDEOKNOWLEDGEPOINT = 53;

  private static final int LAYOUT_MINEFRAGMENT = 54;

  private static final int LAYOUT_RESEARCHPLATFORMFRAGMENT = 55;

  private static final int LAYOUT_RESOURCEITEMCOURCE = 56;

  private static final int LAYOUT_RESOURCEITEMINFO = 57;

  private static final int LAYOUT_RESOURCEITEMRESOURCEABOUT = 58;

  private static final int LAYOUT_RESOURCEITEMSPECIAL = 59;

  private static final int LAYOUT_TASKFRAGMENT = 60;

  private static final int LAYOUT_TASKITEM = 61;

  private static final int LAYOUT_TASKITEMCOMMENT = 62;

  /**
   * The highest local number, 63, equals the number of layouts and the initial capacity passed to
   * both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIDEOITEMCOMMENT = 63;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The capacity
   * argument only sizes the initial storage, so adding more entries still works. A key that was
   * never put reads back as 0, which is how unknown layouts are recognised.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // This block runs once, when the class is initialized, so the table is complete before any
    // getDataBinder call can read it. If two puts used the same R.layout id, the later one would
    // replace the earlier, and the earlier constant would have no path into the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_member, LAYOUT_ACTIVITYADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_resource_layout, LAYOUT_ACTIVITYAUDIORESOURCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_resource_layout, LAYOUT_ACTIVITYDOCUMENTRESOURCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_double_teacher_video_course, LAYOUT_ACTIVITYDOUBLETEACHERVIDEOCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_double_teacher_video_resource, LAYOUT_ACTIVITYDOUBLETEACHERVIDEORESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user_item, LAYOUT_ACTIVITYEDITUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fill_info, LAYOUT_ACTIVITYFILLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_look_history, LAYOUT_ACTIVITYLOOKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_look_up_member, LAYOUT_ACTIVITYLOOKUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_knowledge_video_list, LAYOUT_ACTIVITYMYKNOWLEDGEVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_setting, LAYOUT_ACTIVITYMYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_task, LAYOUT_ACTIVITYNEWTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_theme, LAYOUT_ACTIVITYNEWTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_detal, LAYOUT_ACTIVITYTASKDETAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_theme_detail, LAYOUT_ACTIVITYTHEMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_theme_list, LAYOUT_ACTIVITYTHEMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userinfo, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_danmu, LAYOUT_ACTIVITYVIDEODANMU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_resource_layout, LAYOUT_ACTIVITYVIDEORESOURCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.double_teach_item_banner, LAYOUT_DOUBLETEACHITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_university, LAYOUT_FRAGMENTUNIVERSITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_double_school_list, LAYOUT_HOMEDOUBLESCHOOLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_double_teach_special_course, LAYOUT_HOMEDOUBLETEACHSPECIALCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_banner, LAYOUT_HOMEITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_course_with_phase, LAYOUT_HOMEITEMCOURSEWITHPHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_information, LAYOUT_HOMEITEMINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_live_video, LAYOUT_HOMEITEMLIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_recommend, LAYOUT_HOMEITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_renmin_univercity_course, LAYOUT_HOMEITEMRENMINUNIVERCITYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_top_tab_doubleteach_fragment, LAYOUT_HOMETOPTABDOUBLETEACHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_top_tab_fragment, LAYOUT_HOMETOPTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_member, LAYOUT_ITEMADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_double_courselist, LAYOUT_ITEMDOUBLECOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_double_courselist_course, LAYOUT_ITEMDOUBLECOURSELISTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_pic, LAYOUT_ITEMFEEDBACKPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_knowledge_video_info, LAYOUT_ITEMKNOWLEDGEVIDEOINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_look_up_member, LAYOUT_ITEMLOOKUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_look_up_member_desc, LAYOUT_ITEMLOOKUPMEMBERDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_look_player, LAYOUT_ITEMNEWLOOKPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_big_shot_course, LAYOUT_ITEMSECONDBIGSHOTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_home_recommend, LAYOUT_ITEMSECONDHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_phase_course, LAYOUT_ITEMSECONDPHASECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_renda_university_course, LAYOUT_ITEMSECONDRENDAUNIVERSITYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_resource_about, LAYOUT_ITEMSECONDRESOURCEABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_school, LAYOUT_ITEMSECONDSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_toyou_recommend, LAYOUT_ITEMSECONDTOYOURECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task, LAYOUT_ITEMTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme_layout, LAYOUT_ITEMTHEMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_knowledge_point, LAYOUT_ITEMVIDEOKNOWLEDGEPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment, LAYOUT_MINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.research_platform_fragment, LAYOUT_RESEARCHPLATFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_item_cource, LAYOUT_RESOURCEITEMCOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_item_info, LAYOUT_RESOURCEITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_item_resource_about, LAYOUT_RESOURCEITEMRESOURCEABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_item_special, LAYOUT_RESOURCEITEMSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_fragment, LAYOUT_TASKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_item, LAYOUT_TASKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_item_comment, LAYOUT_TASKITEMCOMMENT);
    // This is the last put. After the block the table holds 63 entries, one for each LAYOUT_
    // constant, and nothing in this class writes to it again.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_comment, LAYOUT_VIDEOITEMCOMMENT);
  }

  /**
   * Returns a new binding for a single root view. Example: for R.layout.item_task the lookup gives
   * 51 and the switch reaches LAYOUT_ITEMTASK. If the view's tag equals "layout/item_task_0", an
   * ItemTaskBindingImpl is built over the view with the given component. An id absent from the
   * table gives 0 and returns null without touching the view. A mapped id with an untagged view
   * throws RuntimeException, and a mapped id with any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into its local number so the switch can use the LAYOUT_ constants
    // as case labels. Any layoutId that was not put in the static block, including 0 itself,
    // yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table reach the tag check. Every other id skips straight to the final
    // return null, so a view inflated from a layout this mapper does not list is never inspected.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case matches. Each case compares it with
      // equals on the expected string literal, so a tag that is not a String, or a String with any
      // other text, fails the match and reaches that case's throw.
      final Object tag = view.getTag();
      // A mapped layout whose root view has no tag is rejected before the switch. As a result, the
      // cases only ever see a non-null tag, and their error messages can print it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with the one accepted string for that
      // layout, return a new binding of the matching class on success, and otherwise throw. No
      // case falls through, since each branch ends in a return or a throw. A local number that has
      // no case leaves the switch and reaches return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTME: {
          // This expected string must be identical to the key put for R.layout.activity_about_me
          // in InnerLayoutIdLookup. That way getLayoutId and this check agree on which tag belongs
          // to which layout.
          if ("layout/activity_about_me_0".equals(tag)) {
            // A new binding object is constructed on each call and nothing is stored in the
            // mapper, so two calls with the same view return two distinct objects.
            return new ActivityAboutMeBindingImpl(component, view);
          }
          // The message names the layout and echoes the tag it received. For example, a view
          // tagged "layout/item_task_0" passed with R.layout.activity_about_me ends with
          // "Received: layout/item_task_0", which shows that the id and the view come from
          // different layouts.
          throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDMEMBER: {
          if ("layout/activity_add_member_0".equals(tag)) {
            return new ActivityAddMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_member is invalid. Received: " + tag);
        }
        // activity_audio_resource_layout, activity_document_resource_layout (case 4) and
        // activity_video_resource_layout (case 22) are three separate layouts with separate
        // binding classes. Each is accepted only with its own tag, so passing one layout's id with
        // another's view throws instead of binding the wrong class.
        case  LAYOUT_ACTIVITYAUDIORESOURCELAYOUT: {
          if ("layout/activity_audio_resource_layout_0".equals(tag)) {
            return new ActivityAudioResourceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_resource_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTRESOURCELAYOUT: {
          if ("layout/activity_document_resource_layout_0".equals(tag)) {
            return new ActivityDocumentResourceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_resource_layout is invalid. Received: " + tag);
        }
        // activity_double_teacher_video_course (5) and activity_double_teacher_video_resource (6)
        // differ only in their last word. The whole tag string is compared, so a view from one
        // never satisfies the other's case.
        case  LAYOUT_ACTIVITYDOUBLETEACHERVIDEOCOURSE: {
          if ("layout/activity_double_teacher_video_course_0".equals(tag)) {
            return new ActivityDoubleTeacherVideoCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_double_teacher_video_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOUBLETEACHERVIDEORESOURCE: {
          if ("layout/activity_double_teacher_video_resource_0".equals(tag)) {
            return new ActivityDoubleTeacherVideoResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_double_teacher_video_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITUSERITEM: {
          if ("layout/activity_edit_user_item_0".equals(tag)) {
            return new ActivityEditUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILLINFO: {
          if ("layout/activity_fill_info_0".equals(tag)) {
            return new ActivityFillInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fill_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKHISTORY: {
          if ("layout/activity_look_history_0".equals(tag)) {
            return new ActivityLookHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKUPMEMBER: {
          if ("layout/activity_look_up_member_0".equals(tag)) {
            return new ActivityLookUpMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_up_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYKNOWLEDGEVIDEOLIST: {
          if ("layout/activity_my_knowledge_video_list_0".equals(tag)) {
            return new ActivityMyKnowledgeVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_knowledge_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSETTING: {
          if ("layout/activity_my_setting_0".equals(tag)) {
            return new ActivityMySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWTASK: {
          if ("layout/activity_new_task_0".equals(tag)) {
            return new ActivityNewTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWTHEME: {
          if ("layout/activity_new_theme_0".equals(tag)) {
            return new ActivityNewThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKDETAL: {
          if ("layout/activity_task_detal_0".equals(tag)) {
            return new ActivityTaskDetalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_detal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEMEDETAIL: {
          if ("layout/activity_theme_detail_0".equals(tag)) {
            return new ActivityThemeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEMELIST: {
          if ("layout/activity_theme_list_0".equals(tag)) {
            return new ActivityThemeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_userinfo_0".equals(tag)) {
            return new ActivityUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
        }
        // Trace: R.layout.activity_video_danmu maps to 20 and lands here. A view tagged
        // "layout/activity_video_danmu_0" yields an ActivityVideoDanmuBindingImpl, while a view
        // tagged for activity_video_play (21) would hit this case's throw.
        case  LAYOUT_ACTIVITYVIDEODANMU: {
          if ("layout/activity_video_danmu_0".equals(tag)) {
            return new ActivityVideoDanmuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_danmu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEORESOURCELAYOUT: {
          if ("layout/activity_video_resource_layout_0".equals(tag)) {
            return new ActivityVideoResourceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_resource_layout is invalid. Received: " + tag);
        }
        // double_teach_item_banner (23) and home_item_banner (28) are two distinct layouts with
        // different binding classes. Their tags differ, so a banner view inflated from one layout
        // cannot be bound through the other layout's id.
        case  LAYOUT_DOUBLETEACHITEMBANNER: {
          if ("layout/double_teach_item_banner_0".equals(tag)) {
            return new DoubleTeachItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for double_teach_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNIVERSITY: {
          if ("layout/fragment_university_0".equals(tag)) {
            return new FragmentUniversityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_university is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDOUBLESCHOOLLIST: {
          if ("layout/home_double_school_list_0".equals(tag)) {
            return new HomeDoubleSchoolListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_double_school_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDOUBLETEACHSPECIALCOURSE: {
          if ("layout/home_double_teach_special_course_0".equals(tag)) {
            return new HomeDoubleTeachSpecialCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_double_teach_special_course is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMBANNER: {
          if ("layout/home_item_banner_0".equals(tag)) {
            return new HomeItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCOURSEWITHPHASE: {
          if ("layout/home_item_course_with_phase_0".equals(tag)) {
            return new HomeItemCourseWithPhaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_course_with_phase is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMINFORMATION: {
          if ("layout/home_item_information_0".equals(tag)) {
            return new HomeItemInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_information is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMLIVEVIDEO: {
          if ("layout/home_item_live_video_0".equals(tag)) {
            return new HomeItemLiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_live_video is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMRECOMMEND: {
          if ("layout/home_item_recommend_0".equals(tag)) {
            return new HomeItemRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_recommend is invalid. Received: " + tag);
        }
        // Trace: R.layout.home_item_renmin_univercity_course maps to 33 and is bound by
        // HomeItemRenminUnivercityCourseBindingImpl. item_second_renda_university_course is a
        // separate layout, number 47, with its own class and tag.
        case  LAYOUT_HOMEITEMRENMINUNIVERCITYCOURSE: {
          if ("layout/home_item_renmin_univercity_course_0".equals(tag)) {
            return new HomeItemRenminUnivercityCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_renmin_univercity_course is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETOPTABDOUBLETEACHFRAGMENT: {
          if ("layout/home_top_tab_doubleteach_fragment_0".equals(tag)) {
            return new HomeTopTabDoubleteachFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_top_tab_doubleteach_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETOPTABFRAGMENT: {
          if ("layout/home_top_tab_fragment_0".equals(tag)) {
            return new HomeTopTabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_top_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDMEMBER: {
          if ("layout/item_add_member_0".equals(tag)) {
            return new ItemAddMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_member is invalid. Received: " + tag);
        }
        // item_double_courselist (37) and item_double_courselist_course (38) share a prefix, but
        // the check is equals on the full string. So "layout/item_double_courselist_course_0" does
        // not match this case and throws here if paired with this layout's id.
        case  LAYOUT_ITEMDOUBLECOURSELIST: {
          if ("layout/item_double_courselist_0".equals(tag)) {
            return new ItemDoubleCourselistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_double_courselist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOUBLECOURSELISTCOURSE: {
          if ("layout/item_double_courselist_course_0".equals(tag)) {
            return new ItemDoubleCourselistCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_double_courselist_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKPIC: {
          if ("layout/item_feedback_pic_0".equals(tag)) {
            return new ItemFeedbackPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKNOWLEDGEVIDEOINFO: {
          if ("layout/item_knowledge_video_info_0".equals(tag)) {
            return new ItemKnowledgeVideoInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_knowledge_video_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOOKUPMEMBER: {
          if ("layout/item_look_up_member_0".equals(tag)) {
            return new ItemLookUpMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_look_up_member is invalid. Received: " + tag);
        }
        // Trace: R.layout.item_look_up_member_desc maps to 42, so the switch lands here rather
        // than on LAYOUT_ITEMLOOKUPMEMBER (41). Only a view carrying the desc tag gets an
        // ItemLookUpMemberDescBindingImpl.
        case  LAYOUT_ITEMLOOKUPMEMBERDESC: {
          if ("layout/item_look_up_member_desc_0".equals(tag)) {
            return new ItemLookUpMemberDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_look_up_member_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWLOOKPLAYER: {
          if ("layout/item_new_look_player_0".equals(tag)) {
            return new ItemNewLookPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_look_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECONDBIGSHOTCOURSE: {
          if ("layout/item_second_big_shot_course_0".equals(tag)) {
            return new ItemSecondBigShotCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_second_big_shot_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECONDHOMERECOMMEND: {
          if ("layout/item_second_home_recommend_0".equals(tag)) {
            return new ItemSecondHomeRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_second_home_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECONDPHASECOURSE: {
          if ("layout/item_second_phase_course_0".equals(tag)) {
            return new ItemSecondPhaseCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_second_phase_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECONDRENDAUNIVERSITYCOURSE: {
          if ("layout/item_second_renda_university_course_0".equals(tag)) {
            return new ItemSecondRendaUniversityCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_second_renda_university_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECONDRESOURCEABOUT: {
          if ("layout/item_second_resource_about_0".equals(tag)) {
            return new ItemSecondResourceAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_second_resource_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECONDSCHOOL: {
          if ("layout/item_second_school_0".equals(tag)) {
            return new ItemSecondSchoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_second_school is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECONDTOYOURECOMMEND: {
          if ("layout/item_second_toyou_recommend_0".equals(tag)) {
            return new ItemSecondToyouRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_second_toyou_recommend is invalid. Received: " + tag);
        }
        // LAYOUT_ITEMTASK (51) and LAYOUT_TASKITEM (61) handle two different layouts, item_task
        // and task_item, with different binding classes. Their tags differ only in word order, and
        // the exact comparison keeps them apart.
        case  LAYOUT_ITEMTASK: {
          if ("layout/item_task_0".equals(tag)) {
            return new ItemTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHEMELAYOUT: {
          if ("layout/item_theme_layout_0".equals(tag)) {
            return new ItemThemeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_theme_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOKNOWLEDGEPOINT: {
          if ("layout/item_video_knowledge_point_0".equals(tag)) {
            return new ItemVideoKnowledgePointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_knowledge_point is invalid. Received: " + tag);
        }
        // Fragment layouts such as mine_fragment go through the same lookup and tag check as
        // activity and list-item layouts. The mapper makes no distinction by kind of layout.
        case  LAYOUT_MINEFRAGMENT: {
          if ("layout/mine_fragment_0".equals(tag)) {
            return new MineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RESEARCHPLATFORMFRAGMENT: {
          if ("layout/research_platform_fragment_0".equals(tag)) {
            return new ResearchPlatformFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for research_platform_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RESOURCEITEMCOURCE: {
          if ("layout/resource_item_cource_0".equals(tag)) {
            return new ResourceItemCourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resource_item_cource is invalid. Received: " + tag);
        }
        case  LAYOUT_RESOURCEITEMINFO: {
          if ("layout/resource_item_info_0".equals(tag)) {
            return new ResourceItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resource_item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RESOURCEITEMRESOURCEABOUT: {
          if ("layout/resource_item_resource_about_0".equals(tag)) {
            return new ResourceItemResourceAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resource_item_resource_about is invalid. Received: " + tag);
        }
        case  LAYOUT_RESOURCEITEMSPECIAL: {
          if ("layout/resource_item_special_0".equals(tag)) {
            return new ResourceItemSpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resource_item_special is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKFRAGMENT: {
          if ("layout/task_fragment_0".equals(tag)) {
            return new TaskFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKITEM: {
          if ("layout/task_item_0".equals(tag)) {
            return new TaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKITEMCOMMENT: {
          if ("layout/task_item_comment_0".equals(tag)) {
            return new TaskItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_item_comment is invalid. Received: " + tag);
        }
        // This is the last case, for local number 63. After it, only numbers that were put in the
        // table without a matching case could leave the switch, and they would return null.
        case  LAYOUT_VIDEOITEMCOMMENT: {
          if ("layout/video_item_comment_0".equals(tag)) {
            return new VideoItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_item_comment is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids this mapper does not hold, and for a local number with no case in the
    // switch. In both situations the caller gets null rather than an exception.
    return null;
  }

  /**
   * Variant that takes several root views. A null or empty array returns null at once. For a
   * mapped layoutId only views[0] is checked for a tag, so an untagged first view throws
   * RuntimeException. In every other situation, mapped or not, the method ends at return null,
   * because no layout has a case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard runs before views[0] is read, so a null or empty array cannot cause a
    // NullPointerException or an index error below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; later elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the binder lookup: maps a root-view tag string to its R.layout id. For example,
   * "layout/home_fragment_0" returns R.layout.home_fragment. "layout/home_fragment_1", a tag
   * belonging to a layout not listed here, or null all return 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key, so get(null) would simply miss and give 0 anyway. The explicit
    // check returns that same 0 without a map lookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
    // tag map is built only when a tag lookup is first needed, not when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a local id from InnerBrLookup. For example, 10 gives
   * "item" and 45 gives "videoPlayViewModel". Any id outside 0..45 is not a key, so
   * SparseArray.get returns null, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No range check is made. Negative or too-large ids are just absent keys, and the first call
    // here triggers InnerBrLookup's static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the data-binding base adapters library, the commonlib module, and the
   * bindingcollectionadapter2 core, recyclerview and viewpager2 modules. A new list holding new
   * mapper instances is built on every call. The capacity of 5 matches the five adds, and this
   * mapper does not include itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pritaren.commonlib.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variables keyed by local id: 46 entries, ids 0 to 45 with no gaps.
   * As a nested static class, its table is filled on the first access to sKeys, not when
   * DataBinderMapperImpl itself is initialized.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(46);

    static {
      // Id 0 maps to "_all" and is stored like any other name. The remaining ids follow ascending
      // order of name, from 1 "addMemberViewModel" to 45 "videoPlayViewModel", so inserting a new
      // name in the middle would shift every later id.
      sKeys.put(0, "_all");
      sKeys.put(1, "addMemberViewModel");
      sKeys.put(2, "doubleTeachViewModel");
      sKeys.put(3, "feedbackViewModel");
      sKeys.put(4, "fillInfoViewModel");
      // hasFavorite, hasLiked, hasdiss and shareCount (36) are plain value names rather than view
      // models. convertBrIdToString returns them exactly as it returns any other entry.
      sKeys.put(5, "hasFavorite");
      sKeys.put(6, "hasLiked");
      sKeys.put(7, "hasdiss");
      sKeys.put(8, "homeTopViewModel");
      sKeys.put(9, "homeViewModel");
      sKeys.put(10, "item");
      sKeys.put(11, "itemAddMemberViewModel");
      sKeys.put(12, "itemBanner");
      sKeys.put(13, "itemCommentViewModel");
      sKeys.put(14, "itemCourseViewModel");
      sKeys.put(15, "itemDoubleCourseVideoListViewModel");
      sKeys.put(16, "itemDoubleHomeCourseViewModel");
      sKeys.put(17, "itemFeedbackViewModel");
      sKeys.put(18, "itemInformation");
      sKeys.put(19, "itemLiveVideo");
      sKeys.put(20, "itemLookUpMemberDescViewModel");
      sKeys.put(21, "itemLookUpMemberViewModel");
      sKeys.put(22, "itemResourceInfoViewModel");
      sKeys.put(23, "itemResourceViewModel");
      sKeys.put(24, "itemSecondViewModel");
      sKeys.put(25, "itemTaskViewModel");
      sKeys.put(26, "itemThemeViewModel");
      sKeys.put(27, "itemVideoPoint");
      sKeys.put(28, "itemViewModel");
      sKeys.put(29, "lookUpMemberViewModel");
      sKeys.put(30, "minViewModel");
      sKeys.put(31, "newTaskViewModel");
      sKeys.put(32, "newThemeViewModel");
      sKeys.put(33, "researchPlatformViewModel");
      sKeys.put(34, "resourceViewModel");
      sKeys.put(35, "setViewModel");
      sKeys.put(36, "shareCount");
      sKeys.put(37, "specialViewModel");
      sKeys.put(38, "taskDetailModel");
      sKeys.put(39, "taskFragmentViewModel");
      sKeys.put(40, "themeDetailViewModel");
      sKeys.put(41, "themeListViewModel");
      sKeys.put(42, "universityViewModel");
      sKeys.put(43, "userInfoViewModel");
      sKeys.put(44, "videoDanmuViewModel");
      sKeys.put(45, "videoPlayViewModel");
    }
  }

  /**
   * Maps each of the 63 accepted tag strings to its layout resource id, the inverse of the tag
   * checks in getDataBinder. Each key is the same literal its switch case compares against. A
   * layout added to the switch without an entry here still binds, but getLayoutId returns 0 for
   * its tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // The fully qualified R here is the same class as the unqualified R used in the static block
      // above, since this file sits in that package. The two tables therefore agree on every
      // resource id.
      sKeys.put("layout/activity_about_me_0", com.obdera.g12emobile.R.layout.activity_about_me);
      sKeys.put("layout/activity_add_member_0", com.obdera.g12emobile.R.layout.activity_add_member);
      sKeys.put("layout/activity_audio_resource_layout_0", com.obdera.g12emobile.R.layout.activity_audio_resource_layout);
      sKeys.put("layout/activity_document_resource_layout_0", com.obdera.g12emobile.R.layout.activity_document_resource_layout);
      sKeys.put("layout/activity_double_teacher_video_course_0", com.obdera.g12emobile.R.layout.activity_double_teacher_video_course);
      sKeys.put("layout/activity_double_teacher_video_resource_0", com.obdera.g12emobile.R.layout.activity_double_teacher_video_resource);
      sKeys.put("layout/activity_edit_user_item_0", com.obdera.g12emobile.R.layout.activity_edit_user_item);
      sKeys.put("layout/activity_feedback_0", com.obdera.g12emobile.R.layout.activity_feedback);
      sKeys.put("layout/activity_fill_info_0", com.obdera.g12emobile.R.layout.activity_fill_info);
      sKeys.put("layout/activity_look_history_0", com.obdera.g12emobile.R.layout.activity_look_history);
      sKeys.put("layout/activity_look_up_member_0", com.obdera.g12emobile.R.layout.activity_look_up_member);
      sKeys.put("layout/activity_my_knowledge_video_list_0", com.obdera.g12emobile.R.layout.activity_my_knowledge_video_list);
      sKeys.put("layout/activity_my_setting_0", com.obdera.g12emobile.R.layout.activity_my_setting);
      sKeys.put("layout/activity_new_task_0", com.obdera.g12emobile.R.layout.activity_new_task);
      sKeys.put("layout/activity_new_theme_0", com.obdera.g12emobile.R.layout.activity_new_theme);
      sKeys.put("layout/activity_task_detal_0", com.obdera.g12emobile.R.layout.activity_task_detal);
      sKeys.put("layout/activity_theme_detail_0", com.obdera.g12emobile.R.layout.activity_theme_detail);
      sKeys.put("layout/activity_theme_list_0", com.obdera.g12emobile.R.layout.activity_theme_list);
      sKeys.put("layout/activity_userinfo_0", com.obdera.g12emobile.R.layout.activity_userinfo);
      sKeys.put("layout/activity_video_danmu_0", com.obdera.g12emobile.R.layout.activity_video_danmu);
      sKeys.put("layout/activity_video_play_0", com.obdera.g12emobile.R.layout.activity_video_play);
      sKeys.put("layout/activity_video_resource_layout_0", com.obdera.g12emobile.R.layout.activity_video_resource_layout);
      sKeys.put("layout/double_teach_item_banner_0", com.obdera.g12emobile.R.layout.double_teach_item_banner);
      sKeys.put("layout/fragment_university_0", com.obdera.g12emobile.R.layout.fragment_university);
      sKeys.put("layout/home_double_school_list_0", com.obdera.g12emobile.R.layout.home_double_school_list);
      sKeys.put("layout/home_double_teach_special_course_0", com.obdera.g12emobile.R.layout.home_double_teach_special_course);
      sKeys.put("layout/home_fragment_0", com.obdera.g12emobile.R.layout.home_fragment);
      sKeys.put("layout/home_item_banner_0", com.obdera.g12emobile.R.layout.home_item_banner);
      sKeys.put("layout/home_item_course_with_phase_0", com.obdera.g12emobile.R.layout.home_item_course_with_phase);
      sKeys.put("layout/home_item_information_0", com.obdera.g12emobile.R.layout.home_item_information);
      sKeys.put("layout/home_item_live_video_0", com.obdera.g12emobile.R.layout.home_item_live_video);
      sKeys.put("layout/home_item_recommend_0", com.obdera.g12emobile.R.layout.home_item_recommend);
      sKeys.put("layout/home_item_renmin_univercity_course_0", com.obdera.g12emobile.R.layout.home_item_renmin_univercity_course);
      sKeys.put("layout/home_top_tab_doubleteach_fragment_0", com.obdera.g12emobile.R.layout.home_top_tab_doubleteach_fragment);
      sKeys.put("layout/home_top_tab_fragment_0", com.obdera.g12emobile.R.layout.home_top_tab_fragment);
      sKeys.put("layout/item_add_member_0", com.obdera.g12emobile.R.layout.item_add_member);
      sKeys.put("layout/item_double_courselist_0", com.obdera.g12emobile.R.layout.item_double_courselist);
      sKeys.put("layout/item_double_courselist_course_0", com.obdera.g12emobile.R.layout.item_double_courselist_course);
      sKeys.put("layout/item_feedback_pic_0", com.obdera.g12emobile.R.layout.item_feedback_pic);
      sKeys.put("layout/item_knowledge_video_info_0", com.obdera.g12emobile.R.layout.item_knowledge_video_info);
      sKeys.put("layout/item_look_up_member_0", com.obdera.g12emobile.R.layout.item_look_up_member);
      sKeys.put("layout/item_look_up_member_desc_0", com.obdera.g12emobile.R.layout.item_look_up_member_desc);
      sKeys.put("layout/item_new_look_player_0", com.obdera.g12emobile.R.layout.item_new_look_player);
      sKeys.put("layout/item_second_big_shot_course_0", com.obdera.g12emobile.R.layout.item_second_big_shot_course);
      sKeys.put("layout/item_second_home_recommend_0", com.obdera.g12emobile.R.layout.item_second_home_recommend);
      sKeys.put("layout/item_second_phase_course_0", com.obdera.g12emobile.R.layout.item_second_phase_course);
      sKeys.put("layout/item_second_renda_university_course_0", com.obdera.g12emobile.R.layout.item_second_renda_university_course);
      sKeys.put("layout/item_second_resource_about_0", com.obdera.g12emobile.R.layout.item_second_resource_about);
      sKeys.put("layout/item_second_school_0", com.obdera.g12emobile.R.layout.item_second_school);
      sKeys.put("layout/item_second_toyou_recommend_0", com.obdera.g12emobile.R.layout.item_second_toyou_recommend);
      sKeys.put("layout/item_task_0", com.obdera.g12emobile.R.layout.item_task);
      sKeys.put("layout/item_theme_layout_0", com.obdera.g12emobile.R.layout.item_theme_layout);
      sKeys.put("layout/item_video_knowledge_point_0", com.obdera.g12emobile.R.layout.item_video_knowledge_point);
      sKeys.put("layout/mine_fragment_0", com.obdera.g12emobile.R.layout.mine_fragment);
      sKeys.put("layout/research_platform_fragment_0", com.obdera.g12emobile.R.layout.research_platform_fragment);
      sKeys.put("layout/resource_item_cource_0", com.obdera.g12emobile.R.layout.resource_item_cource);
      sKeys.put("layout/resource_item_info_0", com.obdera.g12emobile.R.layout.resource_item_info);
      sKeys.put("layout/resource_item_resource_about_0", com.obdera.g12emobile.R.layout.resource_item_resource_about);
      sKeys.put("layout/resource_item_special_0", com.obdera.g12emobile.R.layout.resource_item_special);
      sKeys.put("layout/task_fragment_0", com.obdera.g12emobile.R.layout.task_fragment);
      sKeys.put("layout/task_item_0", com.obdera.g12emobile.R.layout.task_item);
      sKeys.put("layout/task_item_comment_0", com.obdera.g12emobile.R.layout.task_item_comment);
      // This is the last entry. With 63 puts of distinct keys, the map holds 63 entries, one for
      // each switch case in getDataBinder.
      sKeys.put("layout/video_item_comment_0", com.obdera.g12emobile.R.layout.video_item_comment);
    }
  }
}
