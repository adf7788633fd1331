/*
 * Pulls the result field out of a JSON response as text: an object or array comes back as its JSON
 * string, a string value as is, and anything else, whether missing, a number, a boolean or
 * unparsable input, as an empty string.
 */
package com.obdera.dlnet.doorman;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultParser {

    public static String extractResult(String source){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(source);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(jsonObject != null){
            Object resultObject = jsonObject.opt("result");
            if(resultObject instanceof JSONObject){
                return resultObject.toString();
            }else if(resultObject instanceof String){
                return (String) resultObject;
            }else if(resultObject instanceof JSONArray){
                return resultObject.toString();
            }else{
                return "";
            }
        }else{
            return "";
        }
    }
}
