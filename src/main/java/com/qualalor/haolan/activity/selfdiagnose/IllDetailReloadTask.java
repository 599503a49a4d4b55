/*
 * Runnable that calls IllDetailActivity_.reloadIllDetail for the held activity on whichever thread
 * runs it.
 */
package com.qualalor.haolan.activity.selfdiagnose;

class IllDetailReloadTask
  implements Runnable
{
  final IllDetailActivity_ activity;
  
  IllDetailReloadTask(IllDetailActivity_ paramIllDetailActivity_)
  {
    activity = paramIllDetailActivity_;
  }
  
  public void run()
  {
    IllDetailActivity_.reloadIllDetail(activity);
  }
}
