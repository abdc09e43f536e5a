/*
 * Connects to a session, game or lobby server by building an ordered list of candidate socket
 * addresses and passing them to a ServerConnector, which is then polled until it settles. Each
 * public entry point first makes sure the shared NetworkProbe in GameGlobals.renderer exists and
 * is initialized. It then uses the host and port overrides from Settings when both are set, and
 * otherwise its own source of addresses. resolveAndConnect orders endpoint slots by weighted
 * random draw, adds shuffled DNS results with IPv4 before IPv6, and falls back to raw address
 * bytes.
 */
package app.ui;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Random;

import lombok.SneakyThrows;

public abstract class ConnectionHelper
{

	/**
	 * Builds and initializes the probe only when none exists or the current one is not
	 * initialized, so repeated calls are cheap once the first call succeeds.
	 */
	public static boolean initNetwork() {

		NetworkProbe renderer = GameGlobals.renderer;

		if (renderer == null || !renderer.initialized) {
			try {

				renderer = GameGlobals.renderer = new NetworkProbe(
						TaskRunner.DEFAULT);
				renderer.init();
			} catch (Error ex) {
				// Clearing the global after an Error means the next call starts over with a new
				// probe instead of reusing one whose init failed.
				renderer = GameGlobals.renderer = null;
				return false;
			}
		}

		return true;
	}

	public static boolean tryConnect(Session session) {

		if (!initNetwork())
			return false;

		try {
			boolean reachable;
			// The override is used only when the host is non-empty and the port is positive; if
			// either is missing, the configured session host and port are used.
			if (!Settings.sessionHostOverride.isEmpty() && Settings.sessionPortOverride > 0) {
				reachable = resolveAndConnect(Settings.sessionPortOverride, Settings.sessionHostOverride,
						null, null, session, null, false) != null;
			} else {
				reachable = resolveAndConnect(Settings.sessionPort, Settings.sessionHost,
						null, null, session, null, false) != null;
			}
			// Success means resolveAndConnect returned a connection; it returns null when no
			// candidate address could be built.
			return reachable;
		} catch (Exception e) {
			log.error("failed {}", Settings.sessionPort, e);
			return false;
		}

	}

	public static boolean connectToHost(GameHandler gh) {

		if (gh == null || gh.transport == null) {
			System.out.println("[JR0.bz] HQ or I61 is null!");
		} else {
			System.out.println("[JR0.bz] before connect port=" + gh.transport.port
					+ " host=" + gh.transport.host);
			// A non-positive port is replaced with loopback on 7777 before connecting, and the
			// host string and address bytes are set to match.
			if (gh.transport.port <= 0) {
				gh.transport.port = 7777;
				gh.transport.host = "127.0.0.1";
				gh.transport.address = new byte[]{127, 0, 0, 1};
				System.out.println("[JR0.bz] fallback port -> 7777");
			}
		}

		if (!initNetwork())
			return false;

		try {
			boolean reachable;
			if (!Settings.gameHostOverride.isEmpty() && Settings.gamePortOverride > 0) {
				// The override branch passes no address bytes or endpoints, so candidates come
				// only from resolving the override host.
				reachable = resolveAndConnect(Settings.gamePortOverride, Settings.gameHostOverride, null,
						null, null, gh, false) != null;
			} else {
				reachable = resolveAndConnect(gh.transport.port, gh.transport.host,
						gh.transport.address, gh.transport.endpoints, null, gh, false) != null;
			}
			return reachable;
		} catch (Exception e) {
			log.error("failed {}", Settings.gamePortOverride, e);
			return false;
		}

	}

	public static boolean connectLobby(GameClient client) {

		if (!initNetwork())
			return false;

		try {

			boolean reachable;

			if (!Settings.lobbyHostOverride.isEmpty() && Settings.lobbyPortOverride > 0) {
				reachable = resolveAndConnect(Settings.lobbyPortOverride, Settings.lobbyHostOverride,
						null, null, null, client, true) != null;
			} else {
				// Without an override the lobby has no host or port of its own, so every candidate
				// comes from client.serverEntries, each with its own port.
				reachable = resolveAndConnect(0, null, null, client.serverEntries,
						null, client, true) != null;
			}

			return reachable;
		} catch (Exception e) {
			log.error("failed", e);
			return false;
		}

	}

	@SneakyThrows
	public static BaseConnection resolveAndConnect(int port, String hostname,
			byte[] addr, Slot3[] slots, Session session,
			GameClient client, boolean isSpectator) {

		// IPv6 counts as usable only when the config allows it and some interface has an address
		// that is not loopback, link-local or IPv4; if interfaces cannot be listed, it is assumed
		// usable.
		boolean ipv6Enabled = false;

		if (GameConfig.ipv6Enabled) {

			try {

				Enumeration interfaces = NetworkInterface
						.getNetworkInterfaces();

				outer : while (interfaces.hasMoreElements()) {

					NetworkInterface iface = (NetworkInterface) interfaces
							.nextElement();

					Iterator addrs = iface.getInterfaceAddresses().iterator();

					while (addrs.hasNext()) {

						InetAddress address = ((InterfaceAddress) addrs.next())
								.getAddress();

						if (address.isLoopbackAddress()
								|| address.isLinkLocalAddress()) {
							continue;
						}

						if (address instanceof Inet4Address) {
							continue;
						}

						ipv6Enabled = true;
						break outer;
					}

				}

			} catch (SocketException e) {
				ipv6Enabled = true;
			}

		}

		ArrayList<InetSocketAddress> candidates = new ArrayList<InetSocketAddress>();

		if (slots != null && slots.length > 0) {

			// weighted random ordering of the endpoints
			ArrayList<Slot3> largeSlot = new ArrayList<Slot3>();
			ArrayList<Slot3> target = new ArrayList<Slot3>(Arrays.asList(slots));
			// The draw loop ends once every slot has moved to largeSlot.
			int priority = target.size();

			// Weighted draw without replacement. With weights 3 and 1, the first pick is the first
			// slot with probability 3/4. Once the remaining weight is 0, the rest keep their order.
			while (largeSlot.size() < priority) {

				int totalpN = 0;

				for (Slot3 s : target) {
					totalpN += s.flags;
				}

				// This is checked before drawing, so the draw always has a positive bound.
				if (totalpN <= 0) {
					largeSlot.addAll(target);
					break;
				}

				// With weights 3 and 1, a draw of 3 passes the first slot (running sum 3) and
				// picks the second (running sum 4).
				int random = RandomUtil.nextInt(totalpN);
				int accumulated = 0;

				for (Slot3 s : target) {

					accumulated += s.flags;

					if (random < accumulated) {
						largeSlot.add(s);
						// Removing during the for-each is tolerated only because the loop breaks
						// right after.
						target.remove(s);
						break;
					}
				}

			}

			// The endpoint's port is an unsigned 16-bit value held in a short.
			for (Slot3 s : largeSlot) {

				if (!s.first.isEmpty()) {
					// The first host is added before the second, and both use the slot's index as
					// the port.
					candidates.add(new InetSocketAddress(s.first.getHost(), s.index & 0xFFFF));
				}

				if (ipv6Enabled && !s.second.isEmpty()) {
					candidates.add(new InetSocketAddress(s.second.getHost(), s.index & 0xFFFF));
				}

			}

		}

		if (hostname != null && !hostname.isEmpty()) {

			try {

				InetAddress[] addresss = InetAddress.getAllByName(hostname);

				Random random = RandomUtil.shared.random;

				if (addresss != null) {

					int k = addresss.length;

					// Fisher-Yates shuffle of the resolved addresses in place, so repeated
					// connects spread across a host's addresses.
					while (k > 1) {

						int j = random.nextInt(k);

						InetAddress tmp = addresss[--k];
						addresss[k] = addresss[j];
						addresss[j] = tmp;
					}

				}

				for (InetAddress a : addresss) {

					if (a instanceof Inet4Address) {
						candidates.add(new InetSocketAddress(a, port));
					}

				}

				if (ipv6Enabled) {

					for (InetAddress a : addresss) {

						if (a instanceof Inet6Address) {
							candidates.add(new InetSocketAddress(a, port));
						}

					}

				}

			} catch (UnknownHostException e) {}

		}

		// Raw address bytes are used only when neither the slots nor DNS produced a candidate.
		if (candidates.isEmpty() && addr != null) {
			candidates.add(new InetSocketAddress(InetAddress.getByAddress(addr),
					port));
		}

		if (candidates.isEmpty())
			return null;

		ServerConnector connector = new ServerConnector(
				(SocketAddress[]) candidates.toArray(new SocketAddress[0]),
				session, client, isSpectator);

		boolean settled = false;

		// There is no timeout; the loop only ends when tryConnect returns true.
		while (!settled) {

			settled = connector.tryConnect();

			if (settled)
				continue;

			try {
				// An interrupt is ignored and polling continues.
				Thread.sleep(100);
			} catch (InterruptedException ie) {}

		}

		return connector.connection;
	}

	public static final Logger2 log = LogFactory.getLogger(ConnectionHelper.class);

}
