/*
 * Holds a StudyDatabaseHelper obtained from the shared getInstance factory for a context.
 */
package app.db;

import android.content.Context;

import com.example.database.StudyDatabaseHelper;

 public class DbHolder
 {

     private StudyDatabaseHelper dbHelper;

     public DbHolder(Context context)
     {
         dbHelper = StudyDatabaseHelper.getInstance(context);
     }

 }
