/*
 * Tests users against a live database through inTransaction, where each call uses a new session,
 * so every load reads what an earlier committed transaction wrote. Helpers save an empty user,
 * reload one with its lists filled, and map a Facebook account to a person. The tests cover the
 * timestamp callbacks and Envers revisions, the one-person rule for a provider account, and
 * deletion of a favourite removed from the list. Each test makes its own users and unique provider
 * ids, so the tests don't depend on one another's rows.
 */
package com.ro.lib.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ro.lib.online.entity.ExternalUserConnectionEntity;
import com.ro.lib.online.entity.ExternalUserConnectionMappingEntity;
import com.ro.lib.online.entity.ExternalUserConnectionMappingPK;
import com.ro.lib.online.entity.FavoriteRestaurantEntity;
import com.ro.lib.online.entity.UserEntity;
import com.ro.lib.online.service.social.ExternalConnectionProvider;
import com.ro.lib.visit.entity.VisitEntity;

import java.util.List;

import javax.persistence.PersistenceException;

import org.hibernate.envers.AuditReaderFactory;
import org.hibernate.envers.RevisionType;
import org.hibernate.envers.query.AuditEntity;
import org.hibernate.exception.ConstraintViolationException;
import org.joda.time.LocalDateTime;
import org.junit.Test;

/**
 * Users on their person row, with their visits, provider connections and favourite restaurants.
 */
public class UserTest extends Database {
	/**
	 * save returns the generated identifier as a Serializable, which is cast to Long and unboxed
	 * to the long id.
	 */
	private static long saveUser() {
		return inTransaction(session -> (Long) session.save(new UserEntity()));
	}

	/**
	 * If no user has that id, get returns null and toString throws a NullPointerException.
	 */
	private static UserEntity loadUser(long id) {
		return inTransaction(session -> {
			UserEntity user = session.get(UserEntity.class, id);
			user.toString(); // loads the lazy lists while the session is open
			return user;
		});
	}

	/**
	 * The provider is always FACEBOOK, matching the connection saved in
	 * connectionMapsToOnePersonOnly. The save result is returned only because inTransaction takes
	 * a Function.
	 */
	private static void mapConnection(long personId, String providerUserId) {
		inTransaction(session -> {
			ExternalUserConnectionMappingEntity mapping = new ExternalUserConnectionMappingEntity();
			mapping.setPersonId(personId);
			mapping.setProvider(ExternalConnectionProvider.FACEBOOK);
			mapping.setProviderUserId(providerUserId);
			return session.save(mapping);
		});
	}

	@Test
	public void userIsTimestampedAuditedAndShowsVisits() {
		long id = saveUser();
		UserEntity saved = loadUser(id);
		LocalDateTime created = saved.getCreateTimestamp();
		assertEquals(created, saved.getUpdateTimestamp());
		// One transaction both changes the user, which fires preUpdate and an Envers modification,
		// and saves a visit for it.
		inTransaction(session -> {
			session.get(UserEntity.class, id).setMultipleReserve(true);
			VisitEntity visit = new VisitEntity();
			visit.setPersonId(id);
			return session.save(visit);
		});
		UserEntity updated = loadUser(id);
		assertEquals(created, updated.getCreateTimestamp());
		assertTrue(updated.getUpdateTimestamp().isAfter(created));
		// get(0) is the visit just saved, because this user was created in this test and has no
		// other visit.
		assertEquals(id, updated.getVisits().get(0).getPersonId());
		// Projects only the revision type of each revision of this id, ordered by revision number,
		// so the list reads in the order the changes happened.
		List<?> revisionTypes = inTransaction(session -> AuditReaderFactory.get(session).createQuery()
				.forRevisionsOfEntity(UserEntity.class, false, true).addProjection(AuditEntity.revisionType())
				.add(AuditEntity.id().eq(id)).addOrder(AuditEntity.revisionNumber().asc()).getResultList());
		// Exactly ADD then MOD: the insert and the flag change each made one revision, and the
		// loads in between made none.
		assertEquals(List.of(RevisionType.ADD, RevisionType.MOD), revisionTypes);
	}

	@Test
	public void connectionMapsToOnePersonOnly() {
		long id = saveUser();
		// Unique per run, so the connection key cannot clash with rows from earlier runs.
		String providerUserId = "user-" + System.nanoTime();
		inTransaction(session -> {
			ExternalUserConnectionEntity connection = new ExternalUserConnectionEntity();
			connection.setProvider(ExternalConnectionProvider.FACEBOOK);
			connection.setProviderUserId(providerUserId);
			return session.save(connection);
		});
		mapConnection(id, providerUserId);
		// The mapping's key has three parts, in this order: person id, provider, then provider
		// user id.
		ExternalUserConnectionMappingEntity mapping = inTransaction(session -> session.get(
				ExternalUserConnectionMappingEntity.class,
				new ExternalUserConnectionMappingPK(id, ExternalConnectionProvider.FACEBOOK, providerUserId)));
		assertEquals(id, mapping.getUser().getId());
		assertEquals(providerUserId, mapping.getExternalUserConnection().getProviderUserId());
		UserEntity user = loadUser(id);
		assertEquals(providerUserId, user.getExternalUserConnectionMapping().get(0).getProviderUserId());
		assertTrue(user.toString().contains(providerUserId));
		// Builds a cycle from the user to its mapping list and from the mapping back to the user.
		// If hashing followed both links, it would recurse until the stack overflowed.
		ExternalUserConnectionMappingEntity linked = new ExternalUserConnectionMappingEntity();
		UserEntity unsaved = new UserEntity();
		linked.setUser(unsaved);
		unsaved.setExternalUserConnectionMapping(List.of(linked));
		assertEquals(unsaved.hashCode(), unsaved.hashCode()); // the mapping hashes without its user
		// A second person mapping the same Facebook account must be refused by the database.
		long other = saveUser();
		PersistenceException refused = assertThrows(PersistenceException.class, () -> mapConnection(other, providerUserId));
		// Hibernate wraps the constraint error from the insert in a PersistenceException whose
		// cause is the ConstraintViolationException.
		assertTrue(refused.getCause() instanceof ConstraintViolationException);
	}

	@Test
	public void removedFavoriteIsDeleted() {
		long id = saveUser();
		inTransaction(session -> {
			for (long venue = 1; venue <= 2; venue++) {
				FavoriteRestaurantEntity favorite = new FavoriteRestaurantEntity();
				favorite.setUserId(id);
				favorite.setRestaurantId(venue);
				session.save(favorite);
			}
			return null;
		});
		assertEquals(2, loadUser(id).getFavoritePlaces().size());
		// Removes venue 1 from the managed list inside the transaction. The reload below checks
		// that the commit deleted its row, leaving only venue 2.
		inTransaction(session -> session.get(UserEntity.class, id).getFavoritePlaces().removeIf(f -> f.getRestaurantId() == 1));
		List<FavoriteRestaurantEntity> left = loadUser(id).getFavoritePlaces();
		assertEquals(1, left.size());
		assertEquals(2, left.get(0).getRestaurantId());
	}
}
