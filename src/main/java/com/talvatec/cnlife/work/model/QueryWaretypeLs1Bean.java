/*
 * Bean describing a ware type tree: list holds top-level ShangJI nodes, each of which can hold
 * XiaJi2 children in list2 and XiaJi entries in list3, and each XiaJi2 can hold its own XiaJi
 * entries in list3. Each ShangJI and XiaJi2 node carries an Integer id, a name and a waretypeLeaf
 * string.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.List;

public class QueryWaretypeLs1Bean extends BaseBean {
     
	private static final long serialVersionUID = -622271531000556646L;
	
	/**
	 * No initializer, so getList returns null until setList runs; the nested lists behave the same
	 * way.
	 */
	private List<ShangJI> list;

	public List<ShangJI> getList() {
		return list;
	}

	public void setList(List<ShangJI> list) {
		this.list = list;
	}
	
	/**
	 * Static nested, so nodes can be built on their own without an outer bean instance.
	 */
	public static class ShangJI implements Serializable{
		private static final long serialVersionUID = -1735066100949407087L;
		private Integer waretypeId;
		private String waretypeNm;
		private String waretypeLeaf;
		private List<XiaJi2> list2;
		private List<XiaJi> list3;
		public Integer getWaretypeId() {
			return waretypeId;
		}
		public void setWaretypeId(Integer waretypeId) {
			this.waretypeId = waretypeId;
		}
		public String getWaretypeNm() {
			return waretypeNm;
		}
		public void setWaretypeNm(String waretypeNm) {
			this.waretypeNm = waretypeNm;
		}
		public String getWaretypeLeaf() {
			return waretypeLeaf;
		}
		public void setWaretypeLeaf(String waretypeLeaf) {
			this.waretypeLeaf = waretypeLeaf;
		}
		public List<XiaJi2> getList2() {
			return list2;
		}
		public void setList2(List<XiaJi2> list2) {
			this.list2 = list2;
		}
		public List<XiaJi> getList3() {
			return list3;
		}
		public void setList3(List<XiaJi> list3) {
			this.list3 = list3;
		}
		
	}
	
	/**
	 * Same id, name and leaf fields as ShangJI but with only one child list, list3, so it sits one
	 * level lower in the tree.
	 */
	public static class XiaJi2 implements Serializable{
		private static final long serialVersionUID = -3053623517140355088L;
		private Integer waretypeId;
		private String waretypeNm;
		private String waretypeLeaf;
		private List<XiaJi> list3;
		public Integer getWaretypeId() {
			return waretypeId;
		}
		public void setWaretypeId(Integer waretypeId) {
			this.waretypeId = waretypeId;
		}
		public String getWaretypeNm() {
			return waretypeNm;
		}
		public void setWaretypeNm(String waretypeNm) {
			this.waretypeNm = waretypeNm;
		}
		public String getWaretypeLeaf() {
			return waretypeLeaf;
		}
		public void setWaretypeLeaf(String waretypeLeaf) {
			this.waretypeLeaf = waretypeLeaf;
		}
		public List<XiaJi> getList3() {
			return list3;
		}
		public void setList3(List<XiaJi> list3) {
			this.list3 = list3;
		}
		
	}
}
