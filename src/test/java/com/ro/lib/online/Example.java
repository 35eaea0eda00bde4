/*
 * Runs a command-line walkthrough in three sessions in turn: the first inserts, the second
 * changes, the third reloads and prints. Each step commits before the next one opens, so every
 * later session starts with an empty persistence context and reads what was stored.
 */
package com.ro.lib.online;

import com.ro.lib.online.entity.ExternalUserConnectionEntity;
import com.ro.lib.online.entity.ExternalUserConnectionMappingEntity;
import com.ro.lib.online.entity.FavoriteRestaurantEntity;
import com.ro.lib.online.entity.UserEntity;
import com.ro.lib.online.service.social.ExternalConnectionProvider;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.envers.AuditReaderFactory;

/**
 * Saves a user with a Twitter connection and two favorites, changes it, then prints it with its
 * revisions.
 */
public class Example {
	public static void main(String[] args) {
		try (SessionFactory factory = new Configuration().configure().buildSessionFactory()) {
			UserEntity user = new UserEntity();
			// nanoTime gives each run a new provider user id, because the connection key is the
			// provider plus this id and a repeated value would clash with an earlier run.
			String twitterId = "example-" + System.nanoTime();
			try (Session session = factory.openSession()) {
				session.beginTransaction();
				// With identity generation, save inserts at once, so user.getId() already holds
				// the generated id for the mapping and favourites below.
				session.save(user);
				ExternalUserConnectionEntity connection = new ExternalUserConnectionEntity();
				connection.setProvider(ExternalConnectionProvider.TWITTER);
				connection.setProviderUserId(twitterId);
				session.save(connection);
				ExternalUserConnectionMappingEntity mapping = new ExternalUserConnectionMappingEntity();
				mapping.setPersonId(user.getId());
				mapping.setProvider(ExternalConnectionProvider.TWITTER);
				mapping.setProviderUserId(twitterId);
				session.save(mapping);
				for (long venue = 1; venue <= 2; venue++) {
					FavoriteRestaurantEntity favorite = new FavoriteRestaurantEntity();
					favorite.setUserId(user.getId());
					favorite.setRestaurantId(venue);
					session.save(favorite);
				}
				session.getTransaction().commit();
			}
			try (Session session = factory.openSession()) {
				session.beginTransaction();
				UserEntity loaded = session.get(UserEntity.class, user.getId());
				// Changing the flag makes the user dirty, so this commit writes an Envers
				// modification revision and moves the update timestamp.
				loaded.setMultipleReserve(true);
				// Dropping the element from the managed list is the whole change; UserTest's
				// removedFavoriteIsDeleted checks that such a removal deletes the row at commit.
				loaded.getFavoritePlaces().remove(0);
				session.getTransaction().commit();
			}
			// No transaction is begun because this session only reads.
			try (Session session = factory.openSession()) {
				UserEntity loaded = session.get(UserEntity.class, user.getId());
				System.out.println(loaded);
				System.out.println("Favorites: " + loaded.getFavoritePlaces());
				System.out.println("Connections: " + loaded.getExternalUserConnectionMapping());
				// getRevisions lists the revision numbers recorded for this user id in ascending
				// order: one for the insert and one for the change above.
				System.out.println("Revisions: " + AuditReaderFactory.get(session).getRevisions(UserEntity.class, user.getId()));
			}
		}
	}
}
