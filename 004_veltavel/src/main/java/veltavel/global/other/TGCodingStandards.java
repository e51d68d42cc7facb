package veltavel.global.other;

import java.util.ArrayList;

public class TGCodingStandards {

	/*
	 * OBSERVE CAREFULLY!
	 * 
	 * Example of how we program our Java applications and servers.
	 *  
	 */	
	
	private int exampleInt = 0;
	
	private TGCodingStandards tgCodingStandards;
	
	/** Some class, like this one. This is the part where we tell brief description about what this class does.*/
	public TGCodingStandards(int exampleInt){ // First one implementation, then other implementations (testing, etc)
		this.exampleInt = exampleInt;
	}
	
	/** This is a example about how we structure longer methods. */
	public void longMethodExample(String text1,String text2,String text3,String text4,String text5,String text6,String text7,String text8,String text9,String text10,String text11,String text12,String text13){
		
		// By example, we don't split too long lines to multiple lines. 
		// This is used to make searching for parts of code easier with tools like "grep"
		System.out.println("This is very long coding line... This should be split to multiple lines only if it gets VERY long, like this one now starts to get... text1, text2, text3, text4, text5, text6, text7" +
				"text8, text9, text10, text11, text12, text13, text14, text15");
		
	}
	
	// This part of the code example tells how we program our lists
	private void exampleList(){
		
		ArrayList<String> list = new ArrayList<String>(); // First after private/public, then variable details on the rest on the line

		list.add("test item 1"); // Code lines
		list.add("test item 2"); // Code lines
	
		/*
		 * For-each loop (used in most cases, especially with lists)
		 */
		for(String item : list){ // For each item when we get to loop, we automatically set that to variable "item"
			
			System.out.println("Item: " + item); // Do stuff here
			
		}
		
		for(String item : list){ // For each item when we get to loop, we automatically set that to variable "item"
			
			System.out.println("Item: " + item); // Do stuff here
			System.out.println("testing..."); // Do stuff here
			
		}
		
		/*
		 * Normal for-loop (only used in rare cases, for example when overwriting old list's data).
		 */
		
		for(int i = 0; i < list.size(); i++){
			System.out.println("Item: " + list.get(i)); // Do stuff here
		}
		
		for(int i = 0; i < list.size(); i++){
			
			System.out.println("Item: " + list.get(i)); // Do stuff here
		}
		
	}
	
	/**
	 * This just tells how we program our switch-cases.
	 */
	private void exampleCase(){
		
		switch(exampleInt){
			
			case 1: 
				System.out.println("found it!");
				break;
			
			default:
				break;
		}
		
	}
	
	/** This is just example if we want to write if-statements. */
	private void exampleIFStatement(){
		
		boolean state = false;
		
		/*
		 * If you are not sure what to use here, then use !.
		 */
		if(!state){
			
			System.out.println("Okay.");
			System.out.println("Line 2.");
		
		}else{
			
			System.out.println("Test.");
			System.out.println("line 2!");
			
		}
		
		/*
		 * One liner statements.
		 */
		boolean test2 = true;
		
		if(test2){
			System.out.println("Oneliner!");
		}else{
			System.out.println("Oneliner2!");
		}
		
	}
	
	/** We like our tests.*/
	private void exampleTryCatch(){
	
		try{
		
			System.out.println("Test...");
		
		// InterruptedException has to be first one in TRY-catch statement when using with Threads. Use only ONE catch method if possible Also, use final block at last if needed.
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}
	
}
