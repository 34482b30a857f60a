/*
 * Plain holder for five string fields, exp, iat, nameid, nbf and scope, each with a getter and
 * setter. Nothing here parses or checks them, so every value stays as the string it was set with.
 */
package com.pelbelia.plinkit.data.account;

public class UserAccount {
    public String exp;
    public String iat;
    public String nameid;
    public String nbf;
    /**
     * A free string; nothing in this class limits it to the AccountScope constants.
     */
    public String scope;
    public String getExp() {
        return exp;
    }

    public String getIat() {
        return iat;
    }

    public String getNameid() {
        return nameid;
    }

    public String getNbf() {
        return nbf;
    }

    public String getScope() {
        return scope;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public void setNameid(String nameid) {
        this.nameid = nameid;
    }

    public void setNbf(String nbf) {
        this.nbf = nbf;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
