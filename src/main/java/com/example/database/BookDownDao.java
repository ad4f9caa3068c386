/*
 * Stores and queries bookdown rows, each keyed by id and holding a book_name, a book_first value,
 * an islook flag, a sumpage count and xuanke. insertBook adds a row from an ExamSession only when
 * its id is nonzero and not yet present. The other methods look rows up by id, book_first or
 * islook, list every id or book_first value, or delete rows by book_first. getIds and
 * getFirstNames size their arrays from countBooks before they read.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import course.timing.ExamSession;

public class BookDownDao {
    private StudyDatabaseHelper dbHelper;
    private SQLiteDatabase database;
    public BookDownDao(Context context) {
        dbHelper=StudyDatabaseHelper.getInstance(context);
    }
    /**
     * Returns the sumpage of the row with this id, or 0 when no row matches or the read throws.
     * The finally block closes the cursor even when the value is returned from inside the try.
     */
    public int getSumPage(int id){
    	database=dbHelper.getReadableDatabase();
        String selectSql="select sumpage from bookdown where id = ?";
        String []args= {String.valueOf(id)};
        Cursor cursor=database.rawQuery(selectSql, args);
        try {
            if(cursor.moveToFirst()){
                return cursor.getInt(cursor.getColumnIndex("sumpage"));

            }
        } catch (Exception e) {
        	e.printStackTrace();
        }finally{
        	cursor.close();
        }

        return 0;
    }
    /**
     * isLook is not used. Returns the book_name for the id, or null when no row matches or the
     * read throws.
     */
    public String getBookName(int id,int isLook){
        database=dbHelper.getReadableDatabase();
        String str=null;
        String selectSql="select book_name from bookdown where id = ?";
        Cursor cursor=database.rawQuery(selectSql, new String[]{String.valueOf(id)});
        try {
            if(cursor.moveToFirst()){
                return cursor.getString(cursor.getColumnIndex("book_name"));

            }
        } catch (Exception e) {
        	e.printStackTrace();
        }finally{
        	cursor.close();
        }
        return str;
    }
    /**
     * Sets islook on the row with this id. If no row has the id, nothing changes and no error is
     * raised.
     */
    public void updateIsLook(int id,String isLook){
        database=dbHelper.getWritableDatabase();
        String sql="update bookdown set islook=? where id=?";
        String[]args={String.valueOf(isLook),String.valueOf(id)};
        database.execSQL(sql,args);
    }
    /**
     * Looks for an existing row with the same id first, so calling this twice with one session
     * inserts only once. A session whose id is 0 is never inserted.
     */
    public void insertBook(ExamSession dbbook){
        database=dbHelper.getWritableDatabase();
        String selectSql="select book_first from bookdown where id=?";
        String []args={String.valueOf(dbbook.getId())};
        Cursor cursor=database.rawQuery(selectSql,args );
        if(!cursor.moveToFirst()&&dbbook.getId()!=0){
            Object[] value={dbbook.getId(),dbbook.getBookName(),
                    dbbook.getBookFirst(),dbbook.getIsLook(),
                    dbbook.getSumPage(),dbbook.getXuanke()
            };
            String sql="insert into bookdown(id,book_name,book_first,islook,sumpage,xuanke)"
                    + " values(?,?,?,?,?,?)";
            database.execSQL(sql, value);

        }
        cursor.close();
    }

    /**
     * True when at least one row has this book_first value.
     */
    public boolean isHasBook(String first) {
        database=dbHelper.getReadableDatabase();

        String sql="select id from bookdown where book_first=?";
        String []args={String.valueOf(first)};
        Cursor cursor=database.rawQuery(sql, args);
        boolean found=cursor.moveToNext();
        cursor.close();
        if(found)
            return true;
        else return false;
    }
    /**
     * Ids come back in the select's row order. The array is sized by countBooks, which runs just
     * before the select.
     */
    public int[] getIds(){
        database=dbHelper.getReadableDatabase();
        int count=countBooks();
        String sql="select id from bookdown";
        int []id=new int[count];
        int i=0;

        Cursor cursor=database.rawQuery(sql, null);
        try {
            while(cursor.moveToNext()){
                // If the select returns more rows than were counted, the index runs past the
                // array. The exception is then caught and printed, and the ids read so far are
                // returned.
                id[i]=cursor.getInt(cursor.getColumnIndex("id"));
                i++;
            }
        } catch (Exception e) {
	        	e.printStackTrace();
        }finally{
        	cursor.close();
        }

        return id;

    }

    /**
     * Returns the id of the first row whose book_first matches, or 0 when none does. insertBook
     * never stores id 0, so 0 means "not found".
     */
    public int getIdByFirst(String first){
        database=dbHelper.getReadableDatabase();

        String sql="select id from bookdown where book_first=?";
        String args[]={first};
        Cursor cursor=database.rawQuery(sql, args);

        int id=0;
        if(cursor.moveToNext()){
            id=cursor.getInt(cursor.getColumnIndex("id"));
        }
        cursor.close();
        return id;
    }

    /**
     * Sized by countBooks in the same way as getIds. Values are returned in the select's row
     * order.
     */
    public String[] getFirstNames(){
        database=dbHelper.getReadableDatabase();
        int count=countBooks();
        String sql="select book_first from bookdown";
        String[]first=new String[count];
        int i=0;

        Cursor cursor=database.rawQuery(sql, null);

        while(cursor.moveToNext()){
            first[i]=cursor.getString(cursor.getColumnIndex("book_first"));
            i++;
        }
        cursor.close();
        return first;
    }
    /**
     * count(*) always yields exactly one row, so this returns 0 only for an empty table or a
     * failed read.
     */
    public int countBooks(){
        database=dbHelper.getReadableDatabase();
        int count=0;
        String sql="select count(*) from bookdown";

        Cursor cursor=database.rawQuery(sql, null);
        try {
            if(cursor.moveToNext()){
                count=cursor.getInt(0);

            }
        } catch (Exception e) {
        	e.printStackTrace();
        }finally{
        	cursor.close();
        }

        return count;
    }
    /**
     * Returns the id of the first row whose islook equals str, or 1000 when none matches or the
     * read throws. Callers must treat 1000 as "not found".
     */
    public int getIdByIsLook(String str){
        database=dbHelper.getReadableDatabase();

        int id=1000;
        String selectSql="select id from bookdown where islook=?";
        Cursor cursor=database.rawQuery(selectSql, new String[]{str});
        try {
            if(cursor.moveToFirst()){
                return cursor.getInt(cursor.getColumnIndex("id"));
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }finally{
        	cursor.close();
        }
        return id;
    }
    /**
     * Deletes every row with this book_first, not only the first one.
     */
    public void deleteByFirst(String first){
        database=dbHelper.getWritableDatabase();
        String sql="delete from bookdown where book_first=?";
        String[]args={String.valueOf(first)};
        database.execSQL(sql, args);
    }

}
