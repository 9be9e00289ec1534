/*
 * Instrumentation tests that run the score DAO against the test context's database and print
 * results instead of asserting them; each test builds its own DAO.
 */
package com.rd.matchworld.test;

import android.test.AndroidTestCase;

import com.rd.matchworld.bean.Customer;
import com.rd.matchworld.db.dao.MyScoreDao;

import java.util.List;

public class MyScoreDBTest extends AndroidTestCase {
	
	public void testAdd() throws Exception {
		MyScoreDao dao = new MyScoreDao(getContext());
		for (int i = 0; i < 3; i++) {
			// Inserts three records for "2004" with values 80, 81 and 82, and prints whether each
			// insert succeeded.
			boolean success = dao.add("2004", i+80);
			System.out.println(success);
		}
		
		 
	}

	public void testDelete() throws Exception {
		 MyScoreDao dao = new MyScoreDao(getContext());
		 dao.delete4Ten("15");
	}

	public void testFindAll() throws Exception {
		MyScoreDao dao = new MyScoreDao(getContext());
		List<Customer> customers = dao .findAll();
		for (Customer customer : customers){
			System.out.println(customer.toString());
		}
	}
	
	public void testFindMaxPid() throws Exception {
		MyScoreDao dao = new MyScoreDao(getContext());
		dao.findMaxPid();
	}

	public void testGetCount() throws Exception {
		MyScoreDao dao = new MyScoreDao(getContext());
	    long count=dao.getCount();
	    System.out.println(count);
	}
}
