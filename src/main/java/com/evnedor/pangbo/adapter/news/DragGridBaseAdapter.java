/*
 * Contract for an adapter that can move an item between positions and hide one.
 */
package com.evnedor.pangbo.adapter.news;

public interface DragGridBaseAdapter {  
   public void reorderItems(int oldPosition, int newPosition);  
   public void setHideItem(int hidePosition);  
}
