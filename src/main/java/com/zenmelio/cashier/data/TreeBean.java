/*
 * Tree node holder whose id, parent id and name fields carry the tree library's id, parent-id and
 * label annotations, with an optional ServiceWareEnum tag.
 */
package com.zenmelio.cashier.data;

import com.zenmelio.cashier.data.eunm.ServiceWareEnum;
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
    /**
     * Filled only by the four-argument constructor or setServiceWareEnum.
     */
    private ServiceWareEnum serviceWareEnum;

    /**
     * Leaves serviceWareEnum null, so new TreeBean(7, 3, "Tea").toString() gives "7:3:Tea:null".
     */
    public TreeBean(int _id, int parentId, String name) {
        this._id = _id;
        this.parentId = parentId;
        this.name = name;
    }

    public TreeBean(int _id, int parentId, String name, ServiceWareEnum serviceWareEnum) {
        this._id = _id;
        this.parentId = parentId;
        this.name = name;
        this.serviceWareEnum = serviceWareEnum;
    }

    /**
     * Joins the four fields with colons; a null name or enum prints as the word null rather than
     * failing.
     */
    @Override
    public String toString() {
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
}
