/*
 * Describes one node for a tree view: _id, parentId and name carry the tree library's TreeNodeId,
 * TreeNodePid and TreeNodeLabel annotations. Three constructors set those three core fields. The
 * first sets nothing more, the second adds a group type and a bold flag, and the third adds a
 * ServiceWareEnum. Any field a constructor leaves out keeps its default, null or false, until its
 * setter is called.
 */
package com.torlelio.view.base.model;

import com.torlelio.common.ServiceWareEnum;
import com.zhy.tree.bean.TreeNodeId;
import com.zhy.tree.bean.TreeNodeLabel;
import com.zhy.tree.bean.TreeNodePid;

public class TreeBean {
    @TreeNodeId
    private int _id;
    @TreeNodePid
    private int parentId;
    @TreeNodeLabel
    private String name;
    private ServiceWareEnum serviceWareEnum;
    //组别
    private String groupType;
    //粗体显示
    private boolean bold;

    public TreeBean(int id, int parentId, String name) {
        super();
        this._id = id;
        this.parentId = parentId;
        this.name = name;
    }

    /**
     * This constructor leaves serviceWareEnum null and does not call super() explicitly, though
     * Java inserts that call anyway.
     */
    public TreeBean(int id, int parentId, String name, String groupType, boolean bold) {
        _id = id;
        this.parentId = parentId;
        this.name = name;
        this.groupType = groupType;
        this.bold = bold;
    }

    /**
     * This constructor leaves groupType null and bold false.
     */
    public TreeBean(int id, int parentId, String name, ServiceWareEnum serviceWareEnum) {
        super();
        this._id = id;
        this.parentId = parentId;
        this.name = name;
        this.serviceWareEnum = serviceWareEnum;
    }

    @Override
    public String toString() {
        // Joins the id, parent id, name and enum with colons, leaving out groupType and bold. For
        // example, id 3, parent 1, name "A" and no enum give "3:1:A:null".
        return _id + ":" + parentId + ":" + name + ":" + serviceWareEnum;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ServiceWareEnum getServiceWareEnum() {
        return serviceWareEnum;
    }

    public void setServiceWareEnum(ServiceWareEnum serviceWareEnum) {
        this.serviceWareEnum = serviceWareEnum;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }
}
