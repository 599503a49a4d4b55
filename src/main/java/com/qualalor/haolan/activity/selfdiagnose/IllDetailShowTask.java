/*
 * Runnable that keeps two lists and a string from construction and, when run, passes them in that
 * order to IllDetailActivity_.showIllDetail for the held activity.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

class IllDetailShowTask
  implements Runnable
{
  final IllDetailActivity_ activity;
  /**
   * Raw List types, so nothing here checks what the elements are.
   */
  final List firstList;
  final List secondList;
  final String text;
  
  IllDetailShowTask(IllDetailActivity_ paramIllDetailActivity_, List paramList1, List paramList2, String paramString)
  {
    activity = paramIllDetailActivity_;
    firstList = paramList1;
    secondList = paramList2;
    text = paramString;
  }
  
  public void run()
  {
    IllDetailActivity_.showIllDetail(activity, firstList, secondList, text);
  }
}
