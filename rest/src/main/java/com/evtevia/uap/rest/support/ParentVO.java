/*
 * Plain bean holding one string, mxVirtualId, with a getter and setter for subclasses to inherit.
 */
package com.evtevia.uap.rest.support;

/**
 * 父VO类，类中缺省实现了父类的虚主键
 *
 */
public class ParentVO {

	/**
	 * 父类虚主键
	 */
    private String mxVirtualId;

    public String getMxVirtualId(){
        return mxVirtualId;
    }

    public void setMxVirtualId(String mxVirtualId){
        this.mxVirtualId = mxVirtualId;
    }

}
