/*
 * Bus event carrying a chosen counterpart such as a customer, supplier or employee: a type code,
 * an id and a name. The fields are boxed Integer so they can be null; build it with the
 * three-argument constructor or with the default one plus setters.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 选择的往来对象（客户，供应商，员工...）：type是ObjectEnum的类型
 */
public class ObjectEvent implements IBus.IEvent {
    private Integer type;
    private Integer id;
    private String name;

    public ObjectEvent() {
    }

    public ObjectEvent(Integer type, Integer id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    @Override
    public int getTag() {
        return 0;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
