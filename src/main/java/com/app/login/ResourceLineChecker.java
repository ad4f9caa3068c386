/*
 * Scans a classpath text resource line by line for an exact match, opening and closing it anew on
 * each call.
 */
package com.app.login;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

//检查资源 data.txt 中是否有与给定内容完全相同的一行
public class ResourceLineChecker {  
    public static boolean containsLine(String content) {  
        InputStream is = ResourceLineChecker.class.getClassLoader().getResourceAsStream("data.txt");  
        // Decodes with the platform default charset; a missing resource yields a null stream,
        // which throws here, outside the try.
        BufferedReader in = new BufferedReader(new InputStreamReader(is));  
        String line;  
        try {  
            while ((line = in.readLine()) != null) {  
                // Case-sensitive and untrimmed; readLine drops line endings, so CRLF files still
                // match.
                if (line.equals(content))  
                    return true;  
            }  
            return false;  
        } catch (Exception e) {  
            e.printStackTrace();  
            return false;  
        }finally {  
            try {  
                is.close();  
            } catch (Exception ignored) {}  
        }  
    }

}
