/*
 * Callbacks reporting child and group positions, a name pair, and one position.
 */
package com.nortavex;

public interface OnItemClickListener
{
  public   void getChildAndGrpPos(int ChildPos,int GrpPos);
  public void getName(String child, String name);

  public void getPos(int val);
}
