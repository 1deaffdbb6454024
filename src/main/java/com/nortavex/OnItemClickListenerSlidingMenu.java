/*
 * Sliding-menu callbacks reporting child and group positions, a name, and one position.
 */
package com.nortavex;

public interface OnItemClickListenerSlidingMenu
{
  public   void getChildAndGrpPos2(int ChildPos,int GrpPos);
  public void getName2(String name);

  public void getPos2(int pos);
}
