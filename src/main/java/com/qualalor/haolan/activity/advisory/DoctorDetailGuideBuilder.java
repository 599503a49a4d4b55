/*
 * Builds a ViewTransitionSet that moves six of the activity's views onto title-bar positions, each
 * at scale 1. It reads the screen coordinates of the title's right image, left image and center
 * text, stores four bounding rectangles in the activity's rectOne to rectFour fields, and uses
 * them as the target bounds.
 */
package com.qualalor.haolan.activity.advisory;

import android.graphics.Point;
import android.graphics.Rect;

import com.qualalor.haolan.widget.ViewTransitionProvider;
import com.qualalor.haolan.widget.ViewTransitionSet;

class DoctorDetailGuideBuilder extends ViewTransitionProvider {
  final DoctorDetailActivity activity;

  DoctorDetailGuideBuilder(DoctorDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public ViewTransitionSet createTransitionSet() {
    // Each array receives x then y from getLocationOnScreen; together with the getHeight and
    // getWidth calls below, this needs the views already laid out to give meaningful values.
    int[] rightImageCoordinates = new int[2];
    int[] leftImageCoordinates = new int[2];
    int[] centerTextCoordinates = new int[2];
    activity.titleRightImage.getLocationOnScreen(rightImageCoordinates);
    activity.titleLeftImage.getLocationOnScreen(leftImageCoordinates);
    activity.titleCenterText.getLocationOnScreen(centerTextCoordinates);
    // rectOne is a square whose side is the checkbox's height; rectThree does the same with the
    // left image's height.
    activity.rectOne = new Rect(0, 0, activity.collectionCheckBox.getHeight(), activity.collectionCheckBox.getHeight());
    // Zero-sized bounds, shared by the picture, job title and department views.
    activity.rectTwo = new Rect(0, 0, 0, 0);
    activity.rectThree = new Rect(0, 0, activity.titleLeftImage.getHeight(), activity.titleLeftImage.getHeight());
    activity.rectFour = new Rect(0, 0, activity.nameText.getWidth(), activity.nameText.getHeight());

    // The name is centered over the title text: x = title left + half title width − half name
    // width, e.g. 300 + 200/2 − 80/2 = 360. Job title and department use the title's midpoint
    // without that offset.
    return ViewTransitionSet.create()
      .setBounds(activity.collectionCheckBox, activity.rectOne).setPosition(activity.collectionCheckBox, new Point(rightImageCoordinates[0], rightImageCoordinates[1])).setScale(activity.collectionCheckBox, 1)
      .setBounds(activity.picImage, activity.rectTwo).setPosition(activity.picImage, new Point(centerTextCoordinates[0], centerTextCoordinates[1])).setScale(activity.picImage, 1)
      .setBounds(activity.nameText, activity.rectFour).setPosition(activity.nameText, new Point(centerTextCoordinates[0]+(activity.titleCenterText.getRight()-activity.titleCenterText.getLeft())/2-(activity.nameText.getWidth()/2), centerTextCoordinates[1])).setScale(activity.nameText, 1)
      .setBounds(activity.jobTitleText, activity.rectTwo).setPosition(activity.jobTitleText, new Point(centerTextCoordinates[0]+(activity.titleCenterText.getRight()-activity.titleCenterText.getLeft())/2, centerTextCoordinates[1])).setScale(activity.jobTitleText, 1)
      .setBounds(activity.deptText, activity.rectTwo).setPosition(activity.deptText, new Point(centerTextCoordinates[0]+(activity.titleCenterText.getRight()-activity.titleCenterText.getLeft())/2, centerTextCoordinates[1])).setScale(activity.deptText, 1)
      .setBounds(activity.titleLeftImage, activity.rectThree).setPosition(activity.titleLeftImage, new Point(leftImageCoordinates[0], leftImageCoordinates[1])).setScale(activity.titleLeftImage, 1)
    ;
  }
}
