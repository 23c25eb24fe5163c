/*
 * Request base class whose subclasses serialize their own fields to JSON with Gson.
 */
package com.ralbeto.tbk.net.base;

import com.google.gson.Gson;

public class BaseQuestBean  {

    public String toJsonBean(){
        return new Gson().toJson(this);
    }
}
