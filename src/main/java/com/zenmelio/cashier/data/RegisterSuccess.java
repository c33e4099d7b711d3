/*
 * Holds the id the server gives a newly registered member; as a boxed Integer it reads null until
 * set.
 */
package com.zenmelio.cashier.data;

/**
 * 会员注册成功的返回：新会员的id
 */
public class RegisterSuccess {
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
