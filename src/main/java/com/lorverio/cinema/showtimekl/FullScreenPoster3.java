/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster3 extends FullScreenPoster {
	public FullScreenPoster3() {
		super("https://posters.example/movie_three.jpg");
	}
}
