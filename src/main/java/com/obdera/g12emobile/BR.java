/*
 * Gives each binding variable name a fixed integer id. The names are listed in ASCII order and
 * numbered consecutively from 0 to 45. A binding sets or refreshes a variable by passing its id,
 * for example to setVariable, so each id must stay unique and match the name the layouts declare.
 */
package com.obdera.g12emobile;

/**
 * Ids of the data-binding variables of the app's layouts.
 */
public class BR {
  /**
   * Data binding treats id 0 as "all properties", so notifyPropertyChanged(0) refreshes every
   * bound expression.
   */
  public static final int _all = 0;
  public static final int addMemberViewModel = 1;
  public static final int doubleTeachViewModel = 2;
  public static final int feedbackViewModel = 3;
  public static final int fillInfoViewModel = 4;
  public static final int hasFavorite = 5;
  public static final int hasLiked = 6;
  /**
   * The name keeps its exact case, so it sorts after hasLiked: uppercase letters come before
   * lowercase in ASCII.
   */
  public static final int hasdiss = 7;
  public static final int homeTopViewModel = 8;
  public static final int homeViewModel = 9;
  /**
   * The id belongs to the name, not to a layout, so every layout that declares a variable called
   * item shares id 10.
   */
  public static final int item = 10;
  public static final int itemAddMemberViewModel = 11;
  public static final int itemBanner = 12;
  public static final int itemCommentViewModel = 13;
  public static final int itemCourseViewModel = 14;
  public static final int itemDoubleCourseVideoListViewModel = 15;
  public static final int itemDoubleHomeCourseViewModel = 16;
  public static final int itemFeedbackViewModel = 17;
  public static final int itemInformation = 18;
  public static final int itemLiveVideo = 19;
  public static final int itemLookUpMemberDescViewModel = 20;
  public static final int itemLookUpMemberViewModel = 21;
  public static final int itemResourceInfoViewModel = 22;
  public static final int itemResourceViewModel = 23;
  public static final int itemSecondViewModel = 24;
  public static final int itemTaskViewModel = 25;
  public static final int itemThemeViewModel = 26;
  public static final int itemVideoPoint = 27;
  public static final int itemViewModel = 28;
  public static final int lookUpMemberViewModel = 29;
  public static final int minViewModel = 30;
  public static final int newTaskViewModel = 31;
  public static final int newThemeViewModel = 32;
  public static final int researchPlatformViewModel = 33;
  public static final int resourceViewModel = 34;
  public static final int setViewModel = 35;
  public static final int shareCount = 36;
  public static final int specialViewModel = 37;
  public static final int taskDetailModel = 38;
  public static final int taskFragmentViewModel = 39;
  public static final int themeDetailViewModel = 40;
  public static final int themeListViewModel = 41;
  public static final int universityViewModel = 42;
  public static final int userInfoViewModel = 43;
  public static final int videoDanmuViewModel = 44;
  /**
   * Highest id: there are 46 names in all, counting _all at 0.
   */
  public static final int videoPlayViewModel = 45;
}
