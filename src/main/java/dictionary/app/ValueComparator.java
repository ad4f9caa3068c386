/*
 * Orders HashMaps by the integer parsed from their "value" entry, largest first.
 */
package dictionary.app;

import java.util.Comparator;
import java.util.HashMap;

public class ValueComparator implements Comparator{    

   

    public int compare(Object a, Object b) {  
    	HashMap map1= (HashMap)a;
    	Integer value1= Integer.parseInt(map1.get("value").toString());
    	HashMap map2= (HashMap)b;
    	Integer value2= Integer.parseInt(map2.get("value").toString());
        // The arguments are swapped for descending order: values 5 and 9 give 9.compareTo(5), a
        // positive result, so 9 sorts first.
        int flag = value2.compareTo(value1);
        // Equal values return 0, so a list sort keeps their order.
        if(flag==0){
            return 0;
        }else{
            return flag;
        }
    }
}
