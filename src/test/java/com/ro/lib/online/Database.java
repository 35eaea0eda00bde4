/*
 * Gives each JUnit test class one SessionFactory, built before its first test and closed after its
 * last, plus a helper that runs each unit of work in a fresh session.
 */
package com.ro.lib.online;

import java.util.function.Function;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Test base: the SessionFactory from the shipped hibernate.cfg.xml, and work run in one transaction.
 */
public abstract class Database {
	static SessionFactory factory;

	@BeforeClass
	public static void open() {
		factory = new Configuration().configure().buildSessionFactory();
	}

	@AfterClass
	public static void close() {
		factory.close();
	}

	/**
	 * Commits only when work returns normally. If it throws, the exception propagates, and
	 * try-with-resources closes the session without committing.
	 */
	static <T> T inTransaction(Function<Session, T> work) {
		try (Session session = factory.openSession()) {
			session.beginTransaction();
			T result = work.apply(session);
			session.getTransaction().commit();
			return result;
		}
	}
}
